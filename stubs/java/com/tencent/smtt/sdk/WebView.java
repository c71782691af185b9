// Stand-in for the X5 WebView (Tencent's browser kernel, not served): the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {
    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
