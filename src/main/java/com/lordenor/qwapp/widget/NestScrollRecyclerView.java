package com.lordenor.qwapp.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** A list inside a scroll view: it lets the scroll view do the scrolling. */
public class NestScrollRecyclerView extends RecyclerView {
    public NestScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
