// Stand-in for zhusx core's Lib_BaseAdapter (library not served): a list adapter over a List,
// with a view holder that caches looked-up views.
package com.zhusx.core.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class Lib_BaseAdapter<T> extends BaseAdapter {
    private final List<T> list = new ArrayList<>();

    public abstract View getView(LayoutInflater inflater, T t, int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(LayoutInflater.from(parent.getContext()), getItem(position), position, convertView, parent);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void _setItemToUpdate(List<T> items) {
        list.clear();
        _addItemToUpdate(items);
    }

    public void _addItemToUpdate(List<T> items) {
        if (items != null) {
            list.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void _addItemToUpdate(int position, T item) {
        list.add(position, item);
        notifyDataSetChanged();
    }

    public ViewHolder _getViewHolder(View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        return (ViewHolder) convertView.getTag();
    }

    public static class ViewHolder {
        public final View rootView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View rootView) {
            this.rootView = rootView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = rootView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        public void setText(int id, CharSequence text) {
            ((TextView) getView(id)).setText(text);
        }
    }
}
