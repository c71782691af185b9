/*
 * The user record the user endpoints return; a non-null token is what UserManager counts as signed
 * in and what RetrofitUtil sends.
 */
package com.lordenor.qwapp.entity;

public class UserInfoEntity {
    public int user_id;
    public String token;
    public String nickname;
    public String avatar;
    public String level;
    public int collect_count;
    public int history_count;
    public int send_count;
    public int follow_count;
    public int fans_count;
}
