/*
 * Feeds the recently added songs into a list view. It reuses row views through a view holder
 * stored as the view tag, colors rows alternately by theme and gives each row an overflow listener
 * that holds that row's song. The list is handed over by reference and can be replaced with
 * setSongs.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.helper.Utils;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.raltaria.adapters.ListBackedAdapter;

import io.realm.RealmList;

class RecentSongsAdapter extends ListBackedAdapter {
    final RecentlyAddedPlaylistActivity activity;
    Context context;
    /**
     * Holds the list reference given by the constructor or setSongs. It can be null, and getCount
     * and getSong then act as if the list were empty.
     */
    private RealmList<SongData> songs = new RealmList<>();

    @Override
    public Object getItem(int i) {
        // Items come from getSong, so a null list gives null items.
        return getSong(i);
    }

    public RecentSongsAdapter(RecentlyAddedPlaylistActivity recentlyAddedPlaylistActivity, Context context, RealmList<SongData> songListings) {
        activity = recentlyAddedPlaylistActivity;
        this.context = context;
        songs = songListings;
    }

    @Override
    public int getCount() {
        if (songs != null) {
            return songs.size();
        }
        return 0;
    }

    public SongData getSong(int i) {
        if (songs != null) {
            return songs.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids are not tied to particular songs.
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    public void setSongs(RealmList<SongData> songs) {
        // Only the reference is swapped, and nothing here redraws the list.
        this.songs = songs;
    }

    @Override
    public View getView(int position, View view, ViewGroup group) {
        SongItemViewHolder holder;
        // A recycled view already carries its holder as the tag. A new view is inflated, its child
        // views are found once, and the holder is stored as the tag for later reuse.
        if (view != null) {
            holder = (SongItemViewHolder) view.getTag();
        } else {
            holder = new SongItemViewHolder(this);
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = li.inflate(R.layout.item_song_layout, group, false);
            holder.itemLayout = (RelativeLayout) view.findViewById(R.id.song_item_layout);
            holder.titleText = (MyTextView) view.findViewById(R.id.song_title);
            holder.subtitleText = (MyTextView) view.findViewById(R.id.subtitle);
            holder.timeText = (MyTextView) view.findViewById(R.id.time);
            holder.overflowButton = (ImageButton) view.findViewById(R.id.ic_overflow);
            view.setTag(holder);
        }
        SongData song = songs.get(position);
        // Even positions get the even row color and odd positions the odd one, so rows 0, 1 and 2
        // alternate even, odd, even.
        if (position % 2 == 0) {
            holder.itemLayout.setBackgroundColor(ThemeHelper.currentTheme.getEvenRowColor());
        } else {
            holder.itemLayout.setBackgroundColor(ThemeHelper.currentTheme.getOddRowColor());
        }
        holder.titleText.setTextColor(ThemeHelper.currentTheme.getTextColor());
        holder.subtitleText.setTextColor(ThemeHelper.currentTheme.getTextColor());
        holder.timeText.setTextColor(ThemeHelper.currentTheme.getTextColor());
        holder.titleText.setText(song.getTitle());
        holder.subtitleText.setText(song.getArtistName());
        holder.timeText.setText(Utils.formatDuration(song.getDuration()));
        // The listener is replaced on each bind, because a recycled row may now show a different
        // song than before.
        holder.overflowButton.setOnClickListener(new RecentSongOverflowClickListener(this, holder, song));
        return view;
    }
}
