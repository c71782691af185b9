/*
 * Links a LoadData to a ListView: the inherited LoadingHelper covers the list during the first
 * load, __onComplete writes each page into the list's adapter, and the scroll listener asks for
 * the next page. hasMore joins the two and turns false once a page brings no rows.
 */
package com.lordenor.qwapp.network;

import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zhusx.core.adapter.Lib_BaseAdapter;
import com.zhusx.core.network.HttpRequest;
import com.zhusx.core.network.HttpResult;

import java.util.List;

/** Fills the list view's adapter page by page, asking for the next page at the end of the list. */
public class ListViewHelper<T> extends LoadingHelper<T> {
    /** Data whose rows are a list inside it. */
    public interface PageData<I> {
        List<I> getList();
    }

    private final ListView listView;
    private boolean hasMore;

    public ListViewHelper(ListView listView, final LoadData<T> loadData) {
        super(listView, loadData);
        this.listView = listView;
        // Replaces any scroll listener set on the list before.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // hasMore starts false, so scrolling asks for nothing before the first page
                // arrives. With first 10, visible 5 and total 15, the last row is showing, so
                // page+1 is requested unless a request is still running.
                if (hasMore && total > 0 && first + visible >= total && !loadData._isLoading()) {
                    loadData._loadNextPage();
                }
            }
        });
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void __onComplete(HttpRequest<Object> request, HttpResult<T> result) {
        Object data = result.getData();
        // The data may be either a PageData wrapper or a bare list.
        List items = data instanceof PageData ? ((PageData) data).getList() : (List) data;
        ListAdapter adapter = listView.getAdapter();
        // With header or footer views the list wraps the adapter, and the rows must go to the
        // wrapped one.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (request.page == 1) {
            ((Lib_BaseAdapter) adapter)._setItemToUpdate(items);
        } else {
            ((Lib_BaseAdapter) adapter)._addItemToUpdate(items);
        }
        hasMore = items != null && !items.isEmpty();
    }
}
