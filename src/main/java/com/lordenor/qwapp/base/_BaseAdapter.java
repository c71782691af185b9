/*
 * Adapter base that adds Fresco image loading by putting the URL on the SimpleImageView.
 */
package com.lordenor.qwapp.base;

import com.lordenor.qwapp.widget.SimpleImageView;
import com.zhusx.core.adapter.Lib_BaseAdapter;

public abstract class _BaseAdapter<T> extends Lib_BaseAdapter<T> {
    public void _displayFrescoImage(String url, SimpleImageView imageView) {
        imageView.setImageURI(url);
    }
}
