/*
 * A title bar that inflates its own layout into itself and sets a fixed background colour
 * resource. Its back arrow calls the hosting activity's onBackPressed. setTitle writes the title
 * text.
 */
package com.lordenor.qwapp.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordenor.qwapp.R;

/** The screen's title bar: a back arrow, the title and a right-hand text. */
public class TitleBarView extends LinearLayout {
    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_titlebar, this);
        setBackgroundResource(R.color.red_quwang);
        findViewById(R.id.iv_titleBar_back).setOnClickListener(v -> {
            // The arrow does nothing when the context is not an Activity, for instance a wrapped
            // context.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_titleBar_title)).setText(title);
    }
}
