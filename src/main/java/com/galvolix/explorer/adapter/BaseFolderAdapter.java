/*
 * A generic list adapter keeps a replaceable item list and leaves row creation and binding to
 * subclasses. getView calls newView only when no recycled row is passed in, then calls bindView on
 * every pass; a null list reads as empty.
 */
package com.galvolix.explorer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseFolderAdapter<T> extends BaseAdapter {
    private List<T> items;
    private Context context;

    BaseFolderAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public abstract View newView(Context context, int position, ViewGroup viewGroup);

    public abstract void bindView(View view, Context context, T item);

    /**
     * Stores the given list reference and notifies the list view so it redraws.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * A null list or a position at or past the end gives null, which bindView then receives.
     */
    @Override
    public T getItem(int position) {
        if (items != null && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids do not follow items across setItems.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = newView(context, position, viewGroup);
        }
        bindView(view, context, getItem(position));
        return view;
    }
}
