package com.solvotra.aeyese.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.api.UserInfoService;
import com.lordenor.qwapp.http.RetrofitUtil;
import com.lordenor.qwapp.manager.UserManager;
import com.solvotra.stub.StubServer;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Running the app under Robolectric against the stub server: used by the start (ShowScreen) and the tests. */
public class Screens {
    /** Starts the stub server on the port of the app's server setting. */
    public static void serverUp() {
        StubServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
    }

    /** Signs an account in through the server, as the sign-in screen does. */
    public static void signIn(String account, String password) {
        UserManager.getInstance().setUserInfo(RetrofitUtil.createApi(RuntimeEnvironment.getApplication(), UserInfoService.class)
                .login(account, password).toBlocking().single().data);
    }

    /** Runs the main looper while answers come in from the server, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            idle(20);
        }
    }

    /** Runs the main looper in 20 ms steps for that long. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        for (long step = 0; step < millis; step += 20) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts a person sees on the activity's screen, top to bottom. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
