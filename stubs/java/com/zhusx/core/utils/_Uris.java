// Stand-in for zhusx core's _Uris (library not served).
package com.zhusx.core.utils;

import android.content.Context;
import android.net.Uri;

public class _Uris {
    /** A Fresco "res" address of a drawable of the app. */
    public static Uri fromResource(Context context, int resId) {
        return Uri.parse("res://" + context.getPackageName() + "/" + resId);
    }
}
