/*
 * Receives WeChat SDK callbacks: the first intent and every later one go through handle, which
 * lets the SDK call onReq or onResp. A successful login response is exchanged with the server for
 * the user record, which UserManager then holds. Every other response becomes a toast. Each path
 * ends in finish; for a login that happens only once the server answers. WXQWPayEntryActivity
 * reuses handle and toastAndFinish with its own onResp.
 */
package com.lordenor.qwapp.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.api.UserInfoService;
import com.lordenor.qwapp.entity.HttpResult;
import com.lordenor.qwapp.entity.UserInfoEntity;
import com.lordenor.qwapp.http.BaseSubscriber;
import com.lordenor.qwapp.http.RetrofitUtil;
import com.lordenor.qwapp.manager.UserManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * What WeChat calls back after a login or a share: a login's code is signed in through the server,
 * a share's result is told; the screen closes when done.
 */
public class WXQWEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Kept so that later getIntent calls see this intent rather than the one the screen was
        // created with.
        setIntent(intent);
        handle(intent);
    }

    /** Hands the intent to the WeChat SDK with this screen as the handler; one not from WeChat closes it. */
    void handle(Intent intent) {
        if (!WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), false).handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful login goes to the server, and the screen closes from the subscriber's
        // callbacks; the return keeps the share toasts below from also firing.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
            BaseModel.toSubscribe(RetrofitUtil.createApi(this, UserInfoService.class).wxLogin(((SendAuth.Resp) resp).code),
                    new BaseSubscriber<HttpResult<UserInfoEntity>>() {
                        @Override
                        public void onNext(HttpResult<UserInfoEntity> result) {
                            super.onNext(result);
                            UserManager.getInstance().setUserInfo(result.data);
                            toastAndFinish("登录成功");
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            toastAndFinish("登录失败");
                        }
                    });
            return;
        }
        boolean login = resp instanceof SendAuth.Resp;
        // Failed logins and all shares reach this point, so an ERR_OK here can only come from a
        // non-login response and is reported as a successful share.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            toastAndFinish("分享成功");
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            toastAndFinish(login ? "登录已取消" : "分享已取消");
        } else {
            toastAndFinish(login ? "登录失败" : "分享失败");
        }
    }

    void toastAndFinish(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        finish();
    }
}
