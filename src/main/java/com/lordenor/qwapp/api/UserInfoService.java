/*
 * Retrofit declarations for the user's record: reading it, logging in with a password, and logging
 * in with a WeChat auth code, each answered as an HttpResult around a UserInfoEntity.
 */
package com.lordenor.qwapp.api;

import com.lordenor.qwapp.entity.HttpResult;
import com.lordenor.qwapp.entity.UserInfoEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import rx.Observable;

public interface UserInfoService {
    @GET("user/info")
    Observable<HttpResult<UserInfoEntity>> getUserInfo();

    @FormUrlEncoded
    @POST("user/login")
    Observable<HttpResult<UserInfoEntity>> login(@Field("account") String account, @Field("password") String password);

    /**
     * The code is the one WeChat returns in SendAuth.Resp; WXQWEntryActivity sends it here.
     */
    @FormUrlEncoded
    @POST("user/wx_login")
    Observable<HttpResult<UserInfoEntity>> wxLogin(@Field("code") String code);
}
