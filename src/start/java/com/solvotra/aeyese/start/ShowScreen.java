/*
 * Builds the launch intent from system properties and starts the activity through Robolectric's
 * controller. It then follows any activities that screen starts before printing texts and drawing
 * a PNG of the last one. The stub server is started before sign-in because signIn calls the
 * server. A fragment screen goes through ContainerActivity with the args bundle, while
 * SchoolActivity gets its extras directly. After each start the main looper is run so network
 * answers can arrive before the next step.
 */
package com.solvotra.aeyese.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import com.lordenor.qwapp.base.ContainerActivity;
import com.solvotra.component_school.SchoolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the app in Robolectric with the stub server up, opens a screen, prints the texts
 * it shows and writes target/screen.png. Properties: screen (empty: SchoolActivity; else a
 * fragment class, opened through the container), args ("key=value;key:int=1"; for SchoolActivity
 * extra_String and extra_Integer, the latter sent as a new intent), user ("account:password").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShowScreen {
    @Test
    public void show() throws Exception {
        Screens.serverUp();
        String user = System.getProperty("user", "");
        if (!user.isEmpty()) {
            // user must contain a colon, or index 1 is out of range and this throws; only the text
            // between the first and second colon is used as the password.
            Screens.signIn(user.split(":")[0], user.split(":")[1]);
        }
        Bundle args = new Bundle();
        // Pieces without '=' are skipped, including the single empty piece when args is unset.
        // Example: "extra_String=x;id:int=16" puts the string extra_String="x" and the int id=16.
        for (String pair : System.getProperty("args", "").split(";")) {
            if (pair.contains("=")) {
                String key = pair.substring(0, pair.indexOf('='));
                String value = pair.substring(pair.indexOf('=') + 1);
                if (key.endsWith(":int")) {
                    // Drops the four-character ":int" suffix from the key; a non-numeric value
                    // throws NumberFormatException.
                    args.putInt(key.substring(0, key.length() - 4), Integer.parseInt(value));
                } else {
                    args.putString(key, value);
                }
            }
        }
        String screen = System.getProperty("screen", "");
        Intent intent;
        // endsWith lets a fully qualified SchoolActivity name select this branch too.
        if (screen.isEmpty() || screen.endsWith("SchoolActivity")) {
            intent = new Intent(RuntimeEnvironment.getApplication(), SchoolActivity.class);
            // SchoolActivity reads extra_String as an intent extra, not from the args bundle; it
            // is null when not given.
            intent.putExtra("extra_String", args.getString("extra_String"));
        } else {
            intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class);
            intent.putExtra(ContainerActivity.EXTRA_FRAGMENT, screen);
            intent.putExtra(ContainerActivity.EXTRA_ARGS, args);
        }
        // setup takes the activity through create, start and resume, so its views exist before any
        // new intent.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(intent), intent).setup();
        if (args.containsKey("extra_Integer")) {
            // extra_Integer must be given without ":int", since it is read back with getString and
            // parsed here. It arrives as a second intent to the running activity, as a tab switch
            // would.
            controller.newIntent(new Intent().putExtra("extra_Integer", Integer.parseInt(args.getString("extra_Integer"))));
        }
        Activity activity = controller.get();
        // 1500 ms of looper time lets the first network answers arrive and be bound.
        Screens.idle(1500);
        // A screen that opens another (a deep link) shows that one on top.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Each started activity becomes the current one and is checked for starts of its own,
            // so a chain of links ends on its last screen.
            activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
            Screens.idle(1500);
        }
        System.out.println("=== " + activity.getClass().getSimpleName() + " shows:");
        for (String text : Screens.texts(activity)) {
            System.out.println(text);
        }
        View root = activity.getWindow().getDecorView();
        // The decor view was laid out by setup, so its size gives the bitmap size; a zero width or
        // height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, so the file goes under target in the working directory, which must
        // exist.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== picture: " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Every intent here is built with an explicit class, so getComponent() is set.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
