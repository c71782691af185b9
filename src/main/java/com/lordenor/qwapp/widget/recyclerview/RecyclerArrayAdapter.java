/*
 * Turns a data list into RecyclerView rows: headers first, then items, then at most one footer.
 * View types encode the row kind. Header i gets -1-i, items get 0 and are created by the
 * subclass's OnCreateViewHolder, and the footer gets Integer.MIN_VALUE. footerState picks which
 * inflated view fills the footer. Binding the MORE footer calls the load-more listener once,
 * guarded by loadingMore, and addAll, pauseMore, resumeMore and clear reset that guard. Every
 * change calls notifyDataSetChanged.
 */
package com.lordenor.qwapp.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows over a list, with header views above them and a footer below: "more" (showing it asks the
 * listener for the next page), "no more" after an empty page, or "error" after pauseMore()
 * until resumeMore() asks again.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    // MIN_VALUE keeps the footer apart from header types, which run from -1 down to
    // -headers.size().
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private static final int NONE = 0, MORE = 1, NO_MORE = 2, ERROR = 3;

    private final Context context;
    private final List<T> data = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    private View moreView, noMoreView, errorView;
    private OnLoadMoreListener loadMoreListener;
    // NONE means there is no footer row at all.
    private int footerState = NONE;
    // Stops later rebinds of the footer from asking again before the page has arrived.
    private boolean loadingMore;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void add(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> items) {
        if (items != null) {
            data.addAll(items);
        }
        // A null or empty page marks the end (NO_MORE). Any items set MORE, so the next footer
        // bind asks for another page.
        footerState = items == null || items.isEmpty() ? NO_MORE : MORE;
        loadingMore = false;
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        // Clearing also removes the footer row.
        footerState = NONE;
        loadingMore = false;
        notifyDataSetChanged();
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void addHeader(ItemView header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public void removeAllHeader() {
        headers.clear();
        notifyDataSetChanged();
    }

    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        moreView = inflate(layoutRes);
        loadMoreListener = listener;
    }

    public void setNoMore(int layoutRes) {
        noMoreView = inflate(layoutRes);
    }

    public View setError(int layoutRes) {
        return errorView = inflate(layoutRes);
    }

    /** The next page failed: the error footer shows until resumeMore(). */
    public void pauseMore() {
        footerState = ERROR;
        loadingMore = false;
        notifyDataSetChanged();
    }

    public void resumeMore() {
        footerState = MORE;
        loadingMore = false;
        notifyDataSetChanged();
    }

    private View inflate(int layoutRes) {
        return LayoutInflater.from(context).inflate(layoutRes, new FrameLayout(context), false);
    }

    private View footerView() {
        // A state whose view was never inflated gives null, and the footer row then leaves the
        // count, e.g. MORE before setMore.
        return footerState == MORE ? moreView : footerState == NO_MORE ? noMoreView : footerState == ERROR ? errorView : null;
    }

    @Override
    public int getItemCount() {
        // 2 headers, 10 items and a MORE footer with its view give 13 rows.
        return headers.size() + data.size() + (footerView() == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // Header 0 maps to -1 and header 1 to -2; onCreateViewHolder reverses this with -1 -
            // viewType.
            return -1 - position;
        }
        return position < headers.size() + data.size() ? 0 : TYPE_FOOTER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The footer holder is an empty frame, and the current footer view is put into it at
            // bind time. A state change therefore only needs a rebind.
            FrameLayout footer = new FrameLayout(context);
            footer.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(footer);
        }
        if (viewType < 0) {
            return new BaseViewHolder(headers.get(-1 - viewType).onCreateView(parent));
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_FOOTER) {
            View footer = footerView();
            ViewGroup frame = (ViewGroup) holder.itemView;
            frame.removeAllViews();
            // Each footer view is a single instance that may still sit in another recycled frame.
            // A View can have only one parent, so it is detached first.
            if (footer.getParent() != null) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            frame.addView(footer);
            // Load-more fires when the footer is bound, that is, when it scrolls into view.
            // loadingMore stays true until addAll, pauseMore, resumeMore or clear.
            if (footerState == MORE && !loadingMore && loadMoreListener != null) {
                loadingMore = true;
                loadMoreListener.onLoadMore();
            }
        } else if (type < 0) {
            // Headers come first, so a header's position equals its index.
            headers.get(position).onBindView(holder.itemView);
        } else {
            // Items are shifted by the header count: with 2 headers, position 5 shows data index
            // 3.
            holder.setData(data.get(position - headers.size()));
        }
    }
}
