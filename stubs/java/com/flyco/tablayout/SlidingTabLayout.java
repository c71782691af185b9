// Stand-in for FlycoTabLayout's SlidingTabLayout (library not served): one text tab per page of
// a ViewPager, following and selecting its pages.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabs;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    /**
     * A pager with a null adapter throws NullPointerException here, where FlycoTabLayout throws
     * IllegalStateException.
     */
    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        tabs.removeAllViews();
        for (int i = 0; i < vp.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(vp.getAdapter().getPageTitle(i));
            tab.setPadding(32, 24, 32, 24);
            tab.setOnClickListener(v -> setCurrentTab(position));
            tabs.addView(tab);
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highlight(tabs, position);
            }
        });
        highlight(tabs, vp.getCurrentItem());
    }

    public int getTabCount() {
        return tabs.getChildCount();
    }

    public int getCurrentTab() {
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    public void setCurrentTab(int position) {
        // Jumps without animation, whereas FlycoTabLayout's one-argument setCurrentTab calls
        // ViewPager.setCurrentItem(position), which may scroll smoothly.
        viewPager.setCurrentItem(position, false);
        highlight(tabs, position);
    }

    static void highlight(ViewGroup row, int position) {
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView tab = (TextView) row.getChildAt(i);
            tab.setTextColor(i == position ? Color.rgb(0xE8, 0x3A, 0x3A) : Color.DKGRAY);
            tab.setSelected(i == position);
        }
    }
}
