// Stand-in for io.realm.RealmBaseAdapter under its shrunk name: a list adapter over results;
// subclasses give getView.
package io.realm;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class bj<T> extends BaseAdapter {
    /** inflater */
    protected LayoutInflater a;
    /** adapterData */
    protected List<T> b;

    public bj(Context context, List<T> data) {
        a = LayoutInflater.from(context);
        b = data;
    }

    @Override
    public int getCount() {
        return b == null ? 0 : b.size();
    }

    @Override
    public T getItem(int position) {
        return b.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
