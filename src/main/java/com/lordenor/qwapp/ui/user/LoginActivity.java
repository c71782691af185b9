/*
 * Signs the user in with an account and a password. A button tap reads both fields and calls the
 * login endpoint built by RetrofitUtil, and BaseModel.toSubscribe delivers the reply to a
 * BaseSubscriber. On success the returned user info goes into the UserManager singleton and the
 * activity closes. On error a toast reports the failure and the screen stays open for another try.
 */
package com.lordenor.qwapp.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.api.UserInfoService;
import com.lordenor.qwapp.base.BaseModel;
import com.lordenor.qwapp.base._BaseActivity;
import com.lordenor.qwapp.entity.HttpResult;
import com.lordenor.qwapp.entity.UserInfoEntity;
import com.lordenor.qwapp.http.BaseSubscriber;
import com.lordenor.qwapp.http.RetrofitUtil;
import com.lordenor.qwapp.manager.UserManager;

/** The sign-in stand-in: account and password, checked by the server's user/login. */
public class LoginActivity extends _BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Both fields are read at tap time, so the latest typed text is sent. Empty fields go out
        // as empty strings with no local check.
        findViewById(R.id.btn_login).setOnClickListener(v -> login(text(R.id.edit_account), text(R.id.edit_password)));
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString();
    }

    private void login(String account, String password) {
        BaseModel.toSubscribe(RetrofitUtil.createApi(this, UserInfoService.class).login(account, password),
                new BaseSubscriber<HttpResult<UserInfoEntity>>() {
                    @Override
                    public void onNext(HttpResult<UserInfoEntity> result) {
                        super.onNext(result);
                        // The user info is stored before finish(), so it is already in place when
                        // the previous screen resumes.
                        UserManager.getInstance().setUserInfo(result.data);
                        Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The activity is not finished here, so the typed account and password
                        // stay in place for a retry.
                        Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
