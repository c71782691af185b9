package com.lordenor.qwapp.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The banner pager at the top of a list. */
public class TopViewPager extends ViewPager {
    public TopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
