/*
 * Wraps a RecyclerView it creates itself inside a FrameLayout and forwards layout manager, adapter
 * and scroll calls to it. setAdapter registers an observer that switches between the list and the
 * view given to setEmptyView whenever the whole data set changes.
 */
package com.lordenor.qwapp.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A RecyclerView that shows an empty view in its place once the adapter holds no items. */
public class EasyRecyclerView extends FrameLayout {
    private final RecyclerView recyclerView;
    private View emptyView;

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setAdapter(final RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        // Only onChanged is overridden, so range notifications leave the empty view as it is.
        // RecyclerArrayAdapter uses notifyDataSetChanged for every change.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // getItemCount would count headers and the footer, while getCount counts only
                // items. So an adapter with one header and no items still counts as empty.
                boolean empty = adapter instanceof RecyclerArrayAdapter ? ((RecyclerArrayAdapter) adapter).getCount() == 0 : adapter.getItemCount() == 0;
                // Until setEmptyView is called, changes are ignored and the list stays visible.
                if (emptyView != null) {
                    emptyView.setVisibility(empty ? VISIBLE : GONE);
                    recyclerView.setVisibility(empty ? GONE : VISIBLE);
                }
            }
        });
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // It starts hidden and appears only on the next onChanged.
        emptyView.setVisibility(GONE);
        addView(emptyView);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }
}
