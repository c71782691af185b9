/*
 * A Fresco SimpleDraweeView subclass adding nothing; its one constructor lets layouts inflate it.
 */
package com.lordenor.qwapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class SimpleImageView extends SimpleDraweeView {
    public SimpleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
