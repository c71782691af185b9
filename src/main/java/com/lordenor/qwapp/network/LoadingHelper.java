/*
 * Manages one cover in place of the given view: onLoadStart puts up a loading text, onLoadComplete
 * removes it before the subclass gets the data, and onLoadError swaps it for an error text that
 * reloads on a tap. _BaseFragment also uses cover and uncover for its own state texts.
 */
package com.lordenor.qwapp.network;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zhusx.core.network.HttpRequest;
import com.zhusx.core.network.HttpResult;

/**
 * Shows loading over the view while a first page loads, and the error with a retry when it fails;
 * the data goes to __onComplete.
 */
public abstract class LoadingHelper<T> extends SimpleLoadListener<T> {
    private final View view;
    private final LoadData<T> loadData;
    private View cover;

    public LoadingHelper(View view, LoadData<T> loadData) {
        this.view = view;
        this.loadData = loadData;
    }

    public abstract void __onComplete(HttpRequest<Object> request, HttpResult<T> result);

    @Override
    public void onLoadStart(LoadData.Api api, HttpRequest<Object> request) {
        // Refreshes and later pages leave the content showing; uncovering first keeps covers from
        // piling up when loads repeat.
        if (request.page == 1 && !request.isRefresh) {
            uncover(view, cover);
            cover = cover(view, "加载中...", null);
        }
    }

    @Override
    public void onLoadComplete(LoadData.Api api, HttpRequest<Object> request, HttpResult<T> result) {
        uncover(view, cover);
        __onComplete(request, result);
    }

    @Override
    public void onLoadError(LoadData.Api api, HttpRequest<Object> request, HttpResult<T> result, boolean isApiError, String errorMessage) {
        uncover(view, cover);
        // A failed first page leaves nothing to show, so it gets a cover with a retry; a failed
        // later page only toasts, and the rows already loaded stay.
        if (request.page == 1) {
            cover = cover(view, errorMessage + "，点击重试", v -> {
                uncover(view, cover);
                loadData._reLoadData();
            });
        } else {
            Toast.makeText(view.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /** Puts a text in the target's place (same parent, position and size) and hides the target. */
    public static View cover(View target, String text, View.OnClickListener listener) {
        ViewGroup parent = (ViewGroup) target.getParent();
        TextView state = new TextView(target.getContext());
        state.setText(text);
        state.setGravity(Gravity.CENTER);
        state.setOnClickListener(listener);
        // Inserted at the target's index with its layout parameters, so the text takes the same
        // slot; the target must already sit in a ViewGroup.
        parent.addView(state, parent.indexOfChild(target), target.getLayoutParams());
        target.setVisibility(View.GONE);
        return state;
    }

    public static void uncover(View target, View cover) {
        // Does nothing when there is no cover or the cover was already removed, so repeated calls
        // are allowed.
        if (cover != null && cover.getParent() != null) {
            ((ViewGroup) cover.getParent()).removeView(cover);
            target.setVisibility(View.VISIBLE);
        }
    }
}
