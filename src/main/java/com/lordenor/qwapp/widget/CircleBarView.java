/*
 * Draws one dot per ViewPager page: opaque white for the selected page, half-transparent white for
 * the rest. _setViewPager adds a page listener that redraws on each selection. onDraw reads the
 * adapter count and the current item fresh on every pass.
 */
package com.lordenor.qwapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** A dot per page of a ViewPager, the current one filled. */
public class CircleBarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void _setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a pager with an adapter has been set.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float radius = getHeight() / 4f;
        float step = radius * 4;
        // The radius is a quarter of the height, centres are four radii apart, and the row is
        // centred. Height 20, width 200, three pages: radius 5, step 20, first x (200-40)/2=80,
        // dots at 80, 100, 120.
        float x = (getWidth() - step * (count - 1)) / 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == viewPager.getCurrentItem() ? Color.WHITE : Color.argb(0x80, 0xFF, 0xFF, 0xFF));
            canvas.drawCircle(x + step * i, getHeight() / 2f, radius, paint);
        }
    }
}
