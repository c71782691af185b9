/*
 * Shows a long toast centred on screen. Its view is white 18sp text on a coloured block: green for
 * Success, orange otherwise.
 */
package com.lordenor.qwapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/** A large toast in the middle of the screen, green for success, orange for a warning. */
public class CustomToast {
    public enum ToastStyle {
        Success, Warn
    }

    public static void show(Context context, ToastStyle style, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(18);
        view.setTextColor(Color.WHITE);
        // Padding is in raw pixels, not dp, so it looks smaller on denser screens.
        view.setPadding(48, 32, 48, 32);
        // Any style other than Success, including Warn, gets orange.
        view.setBackgroundColor(style == ToastStyle.Success ? Color.rgb(0x2E, 0x7D, 0x32) : Color.rgb(0xE6, 0x7E, 0x22));
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
