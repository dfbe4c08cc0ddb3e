/*
 * Lists blacklisted folders with a checkbox per row, where checked means the folder is in the
 * activity's whitelistFolders. Rows are bound from the adapter's own RealmList, and each checkbox
 * change goes through a BlacklistCheckedListener that edits the activity's list and toggles its
 * whitelist state.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.model.BlacklistedFolder;
import com.nhaarman.listviewanimations.ArrayAdapter;

import io.realm.RealmList;

class BlacklistAdapter extends ArrayAdapter {
    final BlacklistActivity activity;
    /**
     * The default empty list is replaced by the constructor and by setItems; counting and lookups
     * read it directly.
     */
    RealmList<BlacklistedFolder> folders = new RealmList<>();
    private LayoutInflater inflater;
    Context context;

    BlacklistAdapter(BlacklistActivity activity, Context context, RealmList<BlacklistedFolder> items) {
        this.activity = activity;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.folders = items;
    }

    @Override
    public Object getItem(int position) {
        return getFolder(position);
    }

    @Override
    public int getCount() {
        return folders != null ? folders.size() : 0;
    }

    public BlacklistedFolder getFolder(int position){
        // Null when the list is null or empty; a position past the end of a non-empty list still
        // throws.
        return folders != null ? folders.size() > 0 ? folders.get(position) : null: null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int pos) {
        return true;
    }

    /**
     * Swaps the backing list only; nothing here asks the view to redraw.
     */
    public void setItems(RealmList<BlacklistedFolder> folders){
        this.folders = folders;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        BlacklistViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_blacklist, container, false);
            holder = new BlacklistViewHolder(this);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.blacklist_item);
            holder.path = (MyTextView) convertView.findViewById(R.id.folder_path);
            holder.name = (MyTextView) convertView.findViewById(R.id.folder_name);
            holder.checkbox = (AppCompatCheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (BlacklistViewHolder) convertView.getTag();
        }
        BlacklistedFolder folder = folders.get(position);
        holder.name.setText(folder.getFolderName());
        holder.path.setText(folder.getFolderPath());
        // Detach the old listener first: a recycled row's listener is bound to a different folder,
        // and setChecked would otherwise fire it and edit the whitelist for that folder.
        holder.checkbox.setOnCheckedChangeListener(null);
        // Checked state is read from the activity's whitelist on each bind, since a recycled
        // checkbox keeps the previous row's state.
        if (activity.whitelistFolders.contains(folder)) {
            holder.checkbox.setChecked(true);
        } else {
            holder.checkbox.setChecked(false);
        }

        holder.checkbox.setOnCheckedChangeListener(new BlacklistCheckedListener(this, folder));
        return convertView;
    }
}
