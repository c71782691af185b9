// Stand-in for FlycoTabLayout's CommonTabLayout (library not served): a row of text tabs.
// A tap calls the listener; setting the current tab from code does not.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {
    private OnTabSelectListener listener;
    private int currentTab;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An empty list leaves no tabs and current tab 0 here, whereas FlycoTabLayout's setTabData
     * throws IllegalStateException for an empty list.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabs) {
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(v -> {
                if (listener == null) {
                    setCurrentTab(position);
                } else if (position == currentTab) {
                    listener.onTabReselect(position);
                } else {
                    setCurrentTab(position);
                    listener.onTabSelect(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setCurrentTab(Math.min(currentTab, Math.max(tabs.size() - 1, 0)));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        SlidingTabLayout.highlight(this, position);
    }
}
