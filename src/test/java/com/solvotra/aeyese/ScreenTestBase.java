/*
 * Before each test, Screens.serverUp runs first and StubServer.reset then reloads its data, after
 * which the signed-in user is cleared. To open a screen, the helpers build a bare host activity,
 * let ContainerActivity.start fire its intent from that host, and build the activity that the
 * intent names. The text helpers wait until Screens.texts holds an exact label, then walk the
 * decor view depth first to find the shown TextView carrying it. They click that view and give the
 * main thread time through Screens.idle.
 */
package com.solvotra.aeyese;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordenor.qwapp.base.ContainerActivity;
import com.lordenor.qwapp.manager.UserManager;
import com.solvotra.aeyese.start.Screens;
import com.solvotra.stub.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Each test starts signed out against the stub server's initial data, on a screen tall enough to show whole lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public abstract class ScreenTestBase {
    @Before
    public void freshServer() {
        Screens.serverUp();
        // Also disarms a page left set by StubServer.failPage, so a failure set up in one test
        // cannot hit the next.
        StubServer.reset();
        UserManager.getInstance().setUserInfo(null);
    }

    /** A plain activity to open screens from, as the app's own screens do. */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static Activity open(Class<?> fragment, Bundle args) {
        Activity host = host();
        ContainerActivity.start(host, fragment, args);
        return launchNext(host);
    }

    static ActivityController<?> last;

    /** Builds the activity that the activity last asked to start. */
    static Activity launchNext(Activity from) {
        // Robolectric removes the intent from the host's queue of started activities here, so each
        // start is read once. With no start pending, next is null and the following line throws
        // NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return (last = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup()).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void waitText(Activity activity, String text) {
        try {
            Screens.waitFor("\"" + text + "\"", () -> Screens.texts(activity).contains(text));
        } catch (AssertionError e) {
            // The failure message gets the screen's current texts appended, so a missed label
            // shows what was on screen instead.
            throw new AssertionError(e.getMessage() + " on screen showing " + Screens.texts(activity));
        }
    }

    static void click(Activity activity, String text) {
        waitText(activity, text);
        tap(find(activity.getWindow().getDecorView(), text));
    }

    /** A tap, then the main thread runs what it posted (ButterKnife takes no tap until then). */
    static void tap(View view) {
        view.performClick();
        Screens.idle(50);
    }

    private static View find(View view, String text) {
        // isShown also needs every ancestor to be visible, so labels inside hidden layouts are
        // passed over. Each view is tested before its children, and children in index order, so
        // the first match in the tree wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Takes keys and values in turn: Integer values go in with putInt and anything else is cast to
     * String. For example, args("id", 3, "key", "fans") gives int id 3 and string key "fans".
     */
    static Bundle args(Object... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof Integer) {
                bundle.putInt((String) pairs[i], (Integer) pairs[i + 1]);
            } else {
                bundle.putString((String) pairs[i], (String) pairs[i + 1]);
            }
        }
        return bundle;
    }

    static void assertStarted(Activity from, Class<?> activity) {
        // Reads the same queue that launchNext takes from, so a start that launchNext has already
        // consumed is no longer seen here.
        assertEquals(activity.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }
}
