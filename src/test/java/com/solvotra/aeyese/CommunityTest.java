/*
 * Tests the community screens (follow and fan lists, user center, post detail), opened through the
 * container against stub-server data. Each test opens a fragment, waits for its texts to appear
 * and checks what is on screen. It then taps an item and uses assertOpened to check that the next
 * container intent names the expected fragment and argument. open, args, waitText, tap and click
 * are inherited from ScreenTestBase.
 */
package com.solvotra.aeyese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordenor.qwapp.base.ContainerActivity;
import com.lordenor.qwapp.ui.bbs.BBSUserCenterFragment;
import com.lordenor.qwapp.ui.bbs.MyFanOrFollowFragment;
import com.lordenor.qwapp.ui.bbs.detail.view.BBSDetailFragment;
import com.solvotra.aeyese.start.Screens;

import org.junit.Test;

public class CommunityTest extends ScreenTestBase {
    /**
     * Only rows currently laid out are ListView children, so a row scrolled out of view is not
     * found and the test fails.
     */
    private static View row(Activity screen, String name) {
        ListView list = screen.findViewById(R.id.listView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /**
     * Takes the next started intent off the queue, so each call checks a new start; with no start,
     * next is null and the lookup throws.
     */
    static void assertOpened(Activity from, Class<?> fragment, String key, String value) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(fragment.getName(), next.getStringExtra(ContainerActivity.EXTRA_FRAGMENT));
        // Compared as a string, so the opened screen must have put the value as a String, not an
        // int.
        assertEquals(value, next.getBundleExtra(ContainerActivity.EXTRA_ARGS).getString(key));
    }

    @Test
    public void myFollowsShowLevelIconsAndOpenTheUser() {
        Screens.signIn("alice", "123456");
        Activity follows = open(MyFanOrFollowFragment.class, args("extra_String", "follow"));
        waitText(follows, "我的关注");
        waitText(follows, "Dave");
        // One followed user has the level icon hidden; the next two rows are checked against
        // level-3 and level-2 drawables by the resource they were created from.
        assertEquals(View.GONE, row(follows, "Bob").findViewById(R.id.iv_level).getVisibility());
        ImageView carol = row(follows, "Carol").findViewById(R.id.iv_level);
        assertEquals(R.drawable.iv_level_3, shadowOf(carol.getDrawable()).getCreatedFromResId());
        ImageView dave = row(follows, "Dave").findViewById(R.id.iv_level);
        assertEquals(R.drawable.iv_level_2, shadowOf(dave.getDrawable()).getCreatedFromResId());

        tap(row(follows, "Carol"));
        // Tapping a row opens that user's center with their id as the string "3".
        assertOpened(follows, BBSUserCenterFragment.class, "extra_id", "3");
    }

    @Test
    public void anotherUsersFansAndCenterLeadToTheirLists() {
        Activity fans = open(MyFanOrFollowFragment.class, args("extra_String", "fans", "extra_id", "2"));
        waitText(fans, "Ta的粉丝");
        waitText(fans, "Dave");

        Activity center = open(BBSUserCenterFragment.class, args("extra_id", "3"));
        waitText(center, "Carol");
        // The button text holds a label and a count on two lines, so the match includes the
        // newline.
        click(center, "粉丝\n1");
        assertOpened(center, MyFanOrFollowFragment.class, "extra_id", "3");
        click(center, "关注\n1");
        // The follow list is told apart from the fan list by extra_String "follow".
        assertOpened(center, MyFanOrFollowFragment.class, "extra_String", "follow");
    }

    @Test
    public void postDetailShowsThePostAndTheNameOpensTheAuthor() {
        Activity post = open(BBSDetailFragment.class, args("extra_id", "1"));
        waitText(post, "我的Excel学习心得");
        // containsAll ignores order; the author, comment count and sample comment texts must all
        // be visible at once.
        assertTrue(Screens.texts(post).containsAll(java.util.Arrays.asList("Carol", "评论 3", "Excel函数大全", "收藏了", "谢谢分享")));
        click(post, "Carol");
        assertOpened(post, BBSUserCenterFragment.class, "extra_id", "3");
    }
}
