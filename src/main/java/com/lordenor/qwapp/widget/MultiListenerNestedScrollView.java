/*
 * A NestedScrollView subclass that declares only the constructor layouts need for XML inflation.
 */
package com.lordenor.qwapp.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class MultiListenerNestedScrollView extends NestedScrollView {
    public MultiListenerNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
