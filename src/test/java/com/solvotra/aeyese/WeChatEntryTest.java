/*
 * Builds the two WeChat callback activities directly and feeds their onResp methods hand-made
 * SendAuth and PayResp objects. Each outcome is read from UserManager and from the latest toast.
 */
package com.solvotra.aeyese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lordenor.qwapp.manager.UserManager;
import com.solvotra.aeyese.start.Screens;
import com.solvotra.aeyese.wxapi.WXEntryActivity;
import com.solvotra.aeyese.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** WeChat is not on the machine: the tests hand the screens the responses it would send. */
public class WeChatEntryTest extends ScreenTestBase {
    @Test
    public void intentNotFromWeChatClosesBothScreens() {
        // Built with no intent, each screen has already called finish by the end of setup.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().isFinishing());
    }

    @Test
    public void loginCodeSignsInAndCancelledLoginDoesNot() {
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(cancelled);
        // Lets posted work run before checking that a cancel left the user signed out.
        Screens.idle(200);
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals("登录已取消", ShadowToast.getTextOfLatestToast());

        SendAuth.Resp login = new SendAuth.Resp();
        // StubServer's user/wx_login looks this code up in its wechat map, so data.json must map
        // it to Alice.
        login.code = "wx-code-alice";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(login);
        // Waits on UserManager's login state rather than on a fixed idle.
        Screens.waitFor("sign-in", () -> UserManager.getInstance().isLogin());
        assertEquals("Alice", UserManager.getInstance().getUserInfo().nickname);
    }

    @Test
    public void payResultIsToldByItsCode() {
        // A fresh PayResp keeps errCode 0, the SDK's ERR_OK, which the screen reports as paid.
        PayResp paid = new PayResp();
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        // No idle comes before these reads, so onResp has to show its toast before returning.
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(cancelled);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
    }
}
