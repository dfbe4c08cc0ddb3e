/*
 * List adapter that draws songs straight from Realm query results through RealmBaseAdapter, using
 * its inherited inflater and adapterData fields. Each row shows title, artist and formatted
 * duration in theme colors with parity stripes. Its overflow button gets a new
 * SongOverflowListener bound to that row's song and to this adapter.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.helper.Utils;
import com.drasarix.solomusicplayerpro.model.SongData;

import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

class SongListAdapter extends RealmBaseAdapter<SongData> implements ListAdapter {
    /**
     * Read by the overflow menu to anchor popups, start activities and open dialogs.
     */
    Context context;

    SongListAdapter(Context context, RealmResults songs) {
        super(context, songs);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SongViewHolder holder;
        // First use inflates the row and stores a SongViewHolder in its tag; recycled rows reuse
        // it, so every field is reassigned below to avoid showing another song's data.
        if (view == null) {
            holder = new SongViewHolder();
            view = inflater.inflate(R.layout.item_song_layout, parent, false);
            holder.layout = (RelativeLayout) view.findViewById(R.id.song_item_layout);
            holder.title = (MyTextView) view.findViewById(R.id.song_title);
            holder.subtitle = (MyTextView) view.findViewById(R.id.subtitle);
            holder.time = (MyTextView) view.findViewById(R.id.time);
            holder.overflowButton = (ImageButton) view.findViewById(R.id.ic_overflow);
            view.setTag(holder);
        } else {
            holder = (SongViewHolder) view.getTag();
        }
        SongData currentItem = adapterData.get(position);
        // Even positions such as 0 and 2 take the even color, odd ones the odd color.
        if (position % 2 == 0) {
            holder.layout.setBackgroundColor(ThemeHelper.currentTheme.getEvenRowColor());
        } else {
            holder.layout.setBackgroundColor(ThemeHelper.currentTheme.getOddRowColor());
        }
        holder.title.setTextColor(ThemeHelper.currentTheme.getTextColor());
        holder.subtitle.setTextColor(ThemeHelper.currentTheme.getTextColor());
        holder.time.setTextColor(ThemeHelper.currentTheme.getTextColor());
        holder.title.setText(currentItem.getTitle());
        holder.subtitle.setText(currentItem.getArtistName());
        holder.time.setText(Utils.formatDuration(currentItem.getDuration()));
        // A fresh listener per bind keeps a recycled row's button tied to its current song.
        holder.overflowButton.setOnClickListener(new SongOverflowListener(this, holder, currentItem));
        return view;
    }
}
