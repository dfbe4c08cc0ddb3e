// Stand-in for io.realm.RealmBaseAdapter: a list adapter over results;
// subclasses give getView.
package io.realm;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class RealmBaseAdapter<T> extends BaseAdapter {
    /** inflater */
    protected LayoutInflater inflater;
    /** adapterData */
    protected List<T> adapterData;

    /**
     * Unlike Realm's adapter, no change listener is added, so data changes never refresh the view
     * by themselves.
     */
    public RealmBaseAdapter(Context context, List<T> data) {
        inflater = LayoutInflater.from(context);
        adapterData = data;
    }

    @Override
    public int getCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    @Override
    public T getItem(int position) {
        return adapterData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
