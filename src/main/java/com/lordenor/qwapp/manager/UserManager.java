/*
 * Process-wide holder of the signed-in user, reached through a single instance. Setting null signs
 * the user out, and a record without a token also counts as signed out.
 */
package com.lordenor.qwapp.manager;

import com.lordenor.qwapp.entity.UserInfoEntity;

/** Holds the signed-in user; null when nobody is signed in. */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private UserInfoEntity userInfo;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isLogin() {
        return userInfo != null && userInfo.token != null;
    }

    /**
     * The HTTP interceptor reads this on every request.
     */
    public String getToken() {
        return userInfo == null ? null : userInfo.token;
    }
}
