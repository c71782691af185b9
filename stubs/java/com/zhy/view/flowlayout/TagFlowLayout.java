// Stand-in for flowlayout's TagFlowLayout (library not served); the app only looks it up.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TagFlowLayout extends LinearLayout {
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
