/*
 * Extends the shared title bar with one call that shows or hides its back arrow.
 */
package com.solvotra.component_school.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lordenor.qwapp.widget.TitleBarView;
import com.solvotra.component_school.R;

public class SchoolTitleBarView extends TitleBarView {
    public SchoolTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setTitleBackVisisble(int visibility) {
        findViewById(R.id.iv_titleBar_back).setVisibility(visibility);
    }
}
