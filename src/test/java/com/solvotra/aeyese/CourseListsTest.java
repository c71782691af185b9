/*
 * Tests the course list screens: category and type pagers, the user's courses, paging footers and
 * error retry. StubServer.failPage makes one page request fail, so the error views and their retry
 * can be tapped. Each test opens a fragment in the container and waits for course titles from the
 * stub data.
 */
package com.solvotra.aeyese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.solvotra.aeyese.start.Screens;
import com.solvotra.component_school.SchoolCategoryContentFragment;
import com.solvotra.component_school.SchoolCategoryFragment;
import com.solvotra.component_school.SchoolDetailActivity;
import com.solvotra.component_school.SchoolMyCoursesFragment;
import com.solvotra.component_school.SchoolTypeFragment;
import com.solvotra.stub.StubServer;

import org.junit.Test;


public class CourseListsTest extends ScreenTestBase {
    @Test
    public void categoryScreenSelectsTheAskedTabAndPagesItsCourses() {
        // extra_Integer 16 is the category and sid 162 the sub-category to select, which is the
        // tab at index 1.
        Activity screen = open(SchoolCategoryFragment.class, args("extra_Integer", 16, "sid", 162));
        waitText(screen, "手机摄影");
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_content)).getCurrentItem());
        // The loading text must be gone once the selected tab's courses are in.
        assertFalse(Screens.texts(screen).contains("加载中..."));

        ((ViewPager) screen.findViewById(R.id.vp_content)).setCurrentItem(0, false);
        waitText(screen, "Excel高效办公");
        waitText(screen, "简历与面试");
    }

    @Test
    public void failedNextPageShowsErrorFooterAndRetries() {
        Screens.signIn("alice", "123456");
        // Page 2 fails, so the first page loads and the footer shows the retry text; tapping it
        // loads page 2, and then the end footer shows.
        StubServer.failPage(2);
        Activity screen = open(SchoolMyCoursesFragment.class, null);
        click(screen, "加载失败，点击重试");
        waitText(screen, "Python入门");
        waitText(screen, "没有更多了");
    }

    @Test
    public void failedFirstLoadShowsNetworkErrorThatRetries() {
        // The first load fails, giving the full-screen network error; the retry then loads. The
        // failure is set again for the second screen.
        StubServer.failPage(1);
        Activity screen = open(SchoolCategoryContentFragment.class, args("id", 16));
        click(screen, "网络错误，点击重试");
        waitText(screen, "Excel高效办公");

        StubServer.failPage(1);
        screen = open(SchoolTypeFragment.class, args("extra_Integer", 31));
        click(screen, "网络错误，点击重试");
        waitText(screen, "热门推荐");
    }

    @Test
    public void typeScreenSelectsTheTypeAndItsBannerOpensTheCourse() {
        // Type 32 selects the second tab, index 1.
        Activity latest = open(SchoolTypeFragment.class, args("extra_Integer", 32));
        waitText(latest, "PPT设计进阶");
        assertEquals(1, ((ViewPager) latest.findViewById(R.id.vp_content)).getCurrentItem());

        Activity hot = open(SchoolTypeFragment.class, args("extra_Integer", 31));
        waitText(hot, "Excel高效办公");
        // The banner shows only once its ads have loaded, so the test waits on the view instead of
        // a text.
        Screens.waitFor("banner", () -> hot.findViewById(R.id.banner) != null && hot.findViewById(R.id.banner).isShown());
        ViewPager banner = hot.findViewById(R.id.banner);
        // Tapping the banner's first page opens the ad's course in SchoolDetailActivity.
        banner.getChildAt(0).performClick();
        assertStarted(hot, SchoolDetailActivity.class);
    }

    @Test
    public void myCoursesListsTheUsersCoursesOrSaysThereAreNone() {
        Screens.signIn("alice", "123456");
        Activity alice = open(SchoolMyCoursesFragment.class, null);
        waitText(alice, "时间管理实战");
        waitText(alice, "Python入门");

        // A second account with no courses gets the empty text on a freshly opened screen.
        Screens.signIn("bob", "123456");
        waitText(open(SchoolMyCoursesFragment.class, null), "暂无课程");
    }
}
