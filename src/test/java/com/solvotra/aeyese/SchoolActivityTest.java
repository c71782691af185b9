/*
 * Tests SchoolActivity: the home with its tabs, deep links passed as JSON in extra_String, tab
 * switching by new intent, and automatic sign-in under the is_qingdou metadata flag. start builds
 * and sets up the activity with an optional link. link recreates it and returns what it started.
 * opened reduces such an intent to its screen's simple name and one argument, for both container
 * starts and direct activity starts.
 */
package com.solvotra.aeyese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.lordenor.qwapp.base.ContainerActivity;
import com.lordenor.qwapp.manager.UserManager;
import com.solvotra.aeyese.start.Screens;
import com.solvotra.component_school.SchoolActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class SchoolActivityTest extends ScreenTestBase {
    /**
     * A null school sends no extra_String, which opens the plain home.
     */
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

    private static Intent link(String school) {
        // Returns the next activity started, or null when the link opens nothing.
        return shadowOf(start(school).recreate().get()).getNextStartedActivity();
    }

    private static String opened(Intent next, String key) {
        // Direct activity starts carry their args under "bundle" and are named by their component;
        // container starts carry EXTRA_ARGS and name the fragment in EXTRA_FRAGMENT.
        Bundle args = next.getBundleExtra(next.hasExtra("bundle") ? "bundle" : ContainerActivity.EXTRA_ARGS);
        String screen = next.hasExtra("bundle") ? next.getComponent().getClassName() : next.getStringExtra(ContainerActivity.EXTRA_FRAGMENT);
        // Example: a.b.SchoolTypeFragment with extra_Integer 32 gives "SchoolTypeFragment 32".
        return screen.substring(screen.lastIndexOf('.') + 1) + " " + args.get(key);
    }

    @Test
    public void deepLinksOpenCategoryTypeAndDetail() {
        // type 2 opens the category screen with id and sid, type 3 the type screen, and type 4 the
        // course detail with zid as the chapter, defaulting to 0; type 1 opens nothing.
        Intent category = link("{\"type\":2,\"id\":\"16\",\"sid\":\"162\"}");
        assertEquals("SchoolCategoryFragment 16", opened(category, "extra_Integer"));
        assertEquals("SchoolCategoryFragment 162", opened(category, "sid"));
        assertEquals("SchoolTypeFragment 32", opened(link("{\"type\":3,\"id\":\"32\"}"), "extra_Integer"));
        Intent detail = link("{\"type\":4,\"id\":\"101\"}");
        assertEquals("SchoolDetailActivity 101", opened(detail, "course_id"));
        assertEquals("SchoolDetailActivity 0", opened(detail, "chapter_id"));
        assertEquals("SchoolDetailActivity 1012", opened(link("{\"type\":4,\"id\":\"101\",\"zid\":\"1012\"}"), "chapter_id"));
        assertNull(link("{\"type\":1,\"id\":\"16\"}"));
    }

    @Test
    public void newIntentSwitchesBetweenHomeAndMyCourses() {
        Screens.signIn("alice", "123456");
        ActivityController<SchoolActivity> controller = start(null);
        waitText(controller.get(), "职场技能");
        // extra_Integer 2 switches the running activity to my courses, and 0 switches back to
        // home.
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
        // Sets the manifest flag that RemoteBridge.isQingdou reads, on the package info the
        // package manager returns.
        info.metaData.putBoolean("is_qingdou", true);
        // The device id decides the outcome: this one signs in and the dialog closes, while an
        // unknown one closes the dialog with no sign-in.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-qd-1");
        start(null);
        Screens.waitFor("sign-in", () -> UserManager.getInstance().isLogin());
        assertEquals("Alice", UserManager.getInstance().getUserInfo().nickname);
        Screens.waitFor("dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());

        // Clears the user first, so isLogin reflects only the second start.
        UserManager.getInstance().setUserInfo(null);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "unknown-device");
        start(null);
        Screens.waitFor("dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Extra looper time, so a late sign-in would happen before the test asserts there was
        // none.
        Screens.idle(200);
        assertFalse(UserManager.getInstance().isLogin());
    }
}
