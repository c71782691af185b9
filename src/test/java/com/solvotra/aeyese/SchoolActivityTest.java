package com.solvotra.aeyese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.lordenor.qwapp.base.ContainerActivity;
import com.lordenor.qwapp.manager.UserManager;
import com.solvotra.aeyese.start.Screens;
import com.solvotra.component_school.SchoolActivity;
import com.solvotra.component_school.SchoolCategoryFragment;
import com.solvotra.component_school.SchoolDetailActivity;
import com.solvotra.component_school.SchoolTypeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class SchoolActivityTest extends ScreenTestBase {
    private static ActivityController<SchoolActivity> start(String school) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolActivity.class);
        if (school != null) {
            intent.putExtra("extra_String", school);
        }
        return Robolectric.buildActivity(SchoolActivity.class, intent).setup();
    }

    @Test
    public void homeShowsCategoryTabsAndCoursesWithoutBackArrow() {
        Activity home = start(null).get();
        waitText(home, "职场技能");
        waitText(home, "Excel高效办公");
        assertTrue(Screens.texts(home).containsAll(java.util.Arrays.asList("生活兴趣", "亲子教育", "首页", "我的课程")));
        assertEquals(View.INVISIBLE, home.findViewById(R.id.iv_titleBar_back).getVisibility());
    }

    @Test
    public void deepLinksOpenCategoryTypeAndDetail() {
        Intent category = shadowOf(start("{\"type\":2,\"id\":\"16\",\"sid\":\"162\"}").get()).getNextStartedActivity();
        assertEquals(SchoolCategoryFragment.class.getName(), category.getStringExtra(ContainerActivity.EXTRA_FRAGMENT));
        assertEquals(16, category.getBundleExtra(ContainerActivity.EXTRA_ARGS).getInt("extra_Integer"));
        assertEquals(162, category.getBundleExtra(ContainerActivity.EXTRA_ARGS).getInt("sid"));

        Intent type = shadowOf(start("{\"type\":3,\"id\":\"32\"}").get()).getNextStartedActivity();
        assertEquals(SchoolTypeFragment.class.getName(), type.getStringExtra(ContainerActivity.EXTRA_FRAGMENT));
        assertEquals(32, type.getBundleExtra(ContainerActivity.EXTRA_ARGS).getInt("extra_Integer"));

        Intent detail = shadowOf(start("{\"type\":4,\"id\":\"101\"}").get()).getNextStartedActivity();
        assertEquals(SchoolDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, detail.getBundleExtra("bundle").getInt("course_id"));
        assertEquals("0", detail.getBundleExtra("bundle").getString("chapter_id"));
        Intent chapter = shadowOf(start("{\"type\":4,\"id\":\"101\",\"zid\":\"1012\"}").get()).getNextStartedActivity();
        assertEquals("1012", chapter.getBundleExtra("bundle").getString("chapter_id"));

        assertNull(shadowOf(start("{\"type\":1,\"id\":\"16\"}").get()).getNextStartedActivity());
    }

    @Test
    public void newIntentSwitchesBetweenHomeAndMyCourses() {
        Screens.signIn("alice", "123456");
        ActivityController<SchoolActivity> controller = start(null);
        waitText(controller.get(), "职场技能");
        controller.newIntent(new Intent().putExtra("extra_Integer", 2));
        Screens.waitFor("my courses", () -> !Screens.texts(controller.get()).contains("职场技能"));
        waitText(controller.get(), "时间管理实战");
        controller.newIntent(new Intent().putExtra("extra_Integer", 0));
        waitText(controller.get(), "职场技能");
    }

    @Test
    public void qingdouBuildSignsInAKnownDeviceOnly() {
        android.content.pm.ApplicationInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo;
        info.metaData.putBoolean("is_qingdou", true);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-qd-1");
        start(null);
        Screens.waitFor("sign-in", () -> UserManager.getInstance().isLogin());
        assertEquals("Alice", UserManager.getInstance().getUserInfo().nickname);
        Screens.waitFor("dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());

        UserManager.getInstance().setUserInfo(null);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "unknown-device");
        start(null);
        Screens.waitFor("dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        Screens.idle(200);
        assertFalse(UserManager.getInstance().isLogin());
    }
}
