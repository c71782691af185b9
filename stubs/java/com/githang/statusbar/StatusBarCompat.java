// Stand-in for status-bar-compat's StatusBarCompat (library not served).
package com.githang.statusbar;

import android.app.Activity;

public class StatusBarCompat {
    public static void setStatusBarColor(Activity activity, int color) {
        if (activity != null) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
