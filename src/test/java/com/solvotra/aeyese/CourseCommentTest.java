/*
 * Tests the course detail and comment screens against the stub server. The first test opens the
 * detail through SchoolDetailActivity's jump helper from a host activity and checks the chapter,
 * player URL and comment link. The others open SchoolCourseCommentFragment in the container and
 * check paging, the sign-in gate on the own-comments tab, and posting. Comments are written
 * through the dialog that the comment card opens.
 */
package com.solvotra.aeyese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.lordenor.qwapp.base.ContainerActivity;
import com.lordenor.qwapp.ui.user.LoginActivity;
import com.solvotra.aeyese.start.Screens;
import com.solvotra.component_school.SchoolCourseCommentFragment;
import com.solvotra.component_school.SchoolDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class CourseCommentTest extends ScreenTestBase {
    @Test
    public void detailShowsTheChapterAndPlayerAndLeadsToComments() {
        Activity host = host();
        // Course 101 with chapter "1012"; the player URL checked below is built from that chapter.
        SchoolDetailActivity.Companion.jumpToSchoolDetail(host, 101, "1012");
        Activity detail = launchNext(host);
        waitText(detail, "Excel高效办公");
        waitText(detail, "第2讲");
        cn.jzvd.JZVideoPlayerStandard player = detail.findViewById(R.id.video_player);
        // The player's URL is set in SchoolDetailFragment's onNext, so a match shows the answer
        // was bound.
        assertEquals("http://video.test/1012.mp4", player.getCurrentUrl().toString());

        click(detail, "查看课程评论");
        assertEquals(SchoolCourseCommentFragment.class.getName(),
                shadowOf(detail).getNextStartedActivity().getStringExtra(ContainerActivity.EXTRA_FRAGMENT));
        // Back must finish the detail activity itself.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void allCommentsArePagedAndMineNeedsSignIn() {
        Activity comments = open(SchoolCourseCommentFragment.class, args("extra_id", 101));
        waitText(comments, "打卡");
        // The no-more footer shows paging ran to the end of the stub's comments.
        waitText(comments, "没有更多了");
        assertTrue(Screens.texts(comments).contains("讲得很清楚"));

        click(comments, "我的评论");
        // Without sign-in the own-comments tab starts the login screen and the tab bar stays on
        // index 0.
        assertStarted(comments, LoginActivity.class);
        assertEquals(0, ((CommonTabLayout) comments.findViewById(R.id.tab_indicator)).getCurrentTab());
    }

    @Test
    public void writtenCommentShowsInBothListsAndEmptyIsNotPosted() {
        Screens.signIn("alice", "123456");
        Activity comments = open(SchoolCourseCommentFragment.class, args("extra_id", 101));
        waitText(comments, "打卡");
        click(comments, "我的评论");
        waitText(comments, "已经学完第一章");
        // A comment listed among all comments is absent once the list shows only the account's
        // own.
        assertFalse(Screens.texts(comments).contains("打卡"));

        // A blank text is refused with a toast instead of being posted.
        write(comments, "  ");
        assertEquals("请输入评论内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        write(comments, "新写的评论");
        // The new comment appears in the own list and, after switching tabs, in the full list.
        waitText(comments, "新写的评论");
        click(comments, "全部评论");
        waitText(comments, "新写的评论");
        assertTrue(Screens.texts(comments).contains("打卡"));
        // last is the inherited controller of the latest screen; after recreating and reloading,
        // the frequency check shows the comment is listed once, not twice.
        waitText(last.recreate().get(), "打卡");
        Screens.idle(300);
        assertEquals(1, java.util.Collections.frequency(Screens.texts(last.get()), "打卡"));
    }

    private static void write(Activity comments, String text) {
        // The card opens an AlertDialog whose custom frame's first child is the EditText; the
        // positive button submits the text.
        comments.findViewById(R.id.card_comment).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) ((FrameLayout) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 100 ms lets the toast or the post request start before the caller checks.
        Screens.idle(100);
    }
}
