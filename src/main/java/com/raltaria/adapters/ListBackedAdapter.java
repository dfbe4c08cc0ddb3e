/*
 * Answers BaseAdapter's count and item lookups from a List held by reference, leaving getView to
 * subclasses.
 */
package com.raltaria.adapters;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListBackedAdapter extends BaseAdapter {

    private final List items;
    private BaseAdapter wrappedAdapter;

    protected ListBackedAdapter() {
        this(null);
    }

    /**
     * A null list becomes an empty ArrayList, so getCount returns 0 instead of failing. A given
     * list is stored, not copied, so the caller's later changes show after notifyDataSetChanged.
     */
    protected ListBackedAdapter(final List items) {
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }


    /**
     * The id is the position itself, so ids shift when items are inserted or removed.
     */
    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public Object getItem(final int position) {
        return items.get(position);
    }

    /**
     * Also notifies the wrapped adapter, if there is one.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (wrappedAdapter != null) {
            wrappedAdapter.notifyDataSetChanged();
        }
    }


}
