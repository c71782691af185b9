/*
 * Checks the user screens against StubServer's data, for the signed-in accounts alice and bob and
 * for a signed-out user. It covers redeeming empty, spent and valid coupon codes, the empty coupon
 * list, the user centre's name, level and counts, and the screens that the centre's rows open.
 */
package com.solvotra.aeyese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.lordenor.qwapp.entity.CouponsEntity;
import com.lordenor.qwapp.ui.bbs.MyFanOrFollowFragment;
import com.lordenor.qwapp.ui.user.CouponHistoryFragment;
import com.lordenor.qwapp.ui.user.LoginActivity;
import com.lordenor.qwapp.ui.user.UserCenterFragment;
import com.lordenor.qwapp.ui.user.UserCouponsFragment;
import com.solvotra.aeyese.start.Screens;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UserTest extends ScreenTestBase {
    private static void redeem(Activity coupons, String code) {
        ((EditText) coupons.findViewById(R.id.edit_code)).setText(code);
        tap(coupons.findViewById(R.id.tv_exchange));
        // The toast and the code field are asserted right after this returns, with no further
        // wait.
        Screens.idle(300);
    }

    @Test
    public void couponsAreListedRedeemedAndLeadToHistory() {
        Screens.signIn("alice", "123456");
        Activity coupons = open(UserCouponsFragment.class, null);
        waitText(coupons, "会员券");
        redeem(coupons, "");
        // The expected text differs from the server's own empty-code message by its closing mark.
        assertEquals("请输入优惠码！", ShadowToast.getTextOfLatestToast());

        redeem(coupons, "USED10");
        assertEquals("优惠码无效或已被使用", ShadowToast.getTextOfLatestToast());
        // A rejected code is left in the field.
        assertEquals("USED10", ((EditText) coupons.findViewById(R.id.edit_code)).getText().toString());

        redeem(coupons, "FREE20");
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) coupons.findViewById(R.id.edit_code)).getText().toString());
        // StubServer's coupon_exchange puts the new coupon at index 0 of the user's coupons, so
        // the redeemed one is expected as the first row.
        assertEquals("无门槛券", ((CouponsEntity) ((ListView) coupons.findViewById(R.id.listView)).getItemAtPosition(0)).title);

        click(coupons, "查看历史优惠券");
        CommunityTest.assertOpened(coupons, CouponHistoryFragment.class, "extra_String", null);
        // The link only starts an intent, so the history screen is opened afresh to read its
        // contents.
        waitText(open(CouponHistoryFragment.class, null), "节日券");
    }

    @Test
    public void userWithoutCouponsSeesTheEmptyView() {
        Screens.signIn("bob", "123456");
        waitText(open(UserCouponsFragment.class, null), "暂无优惠券");
    }

    @Test
    public void userCenterShowsTheUserAndOpensTheirScreens() {
        Screens.signIn("alice", "123456");
        Activity center = open(UserCenterFragment.class, null);
        waitText(center, "Lv3");
        // Each count appears as one text with a line break between label and number, and
        // containsAll needs every whole text to match.
        assertTrue(Screens.texts(center).containsAll(java.util.Arrays.asList("Alice", "关注\n3", "粉丝\n2")));
        tap(center.findViewById(R.id.layout_fen));
        CommunityTest.assertOpened(center, MyFanOrFollowFragment.class, "extra_String", "fans");
        tap(center.findViewById(R.id.layout_follow));
        CommunityTest.assertOpened(center, MyFanOrFollowFragment.class, "extra_String", "follow");
        tap(center.findViewById(R.id.tv_coupons));
        CommunityTest.assertOpened(center, UserCouponsFragment.class, "extra_String", null);
    }

    @Test
    public void signedOutUserCenterOpensSignIn() {
        Activity center = open(UserCenterFragment.class, null);
        waitText(center, "点击登录");
        tap(center.findViewById(R.id.iv_head));
        // Signed out, the avatar tap starts LoginActivity itself rather than a ContainerActivity
        // screen.
        assertStarted(center, LoginActivity.class);
    }
}
