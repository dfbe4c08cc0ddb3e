/*
 * List adapter for the favorites screen, backed by a RealmList of songs that setSongs can replace.
 * Each row shows title, artist and formatted duration in theme colors, striped by row parity. Its
 * overflow button gets a fresh FavoriteItemOverflowListener bound to that row's song; the menu it
 * opens reaches back to the activity through the activity field for Realm writes and refreshes.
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

class FavoriteSongAdapter extends ListBackedAdapter {
    final FavoritePlaylistActivity activity;
    Context context;
    /**
     * May be null; getCount then reports 0 and getSong returns null.
     */
    private RealmList<SongData> songs;

    public FavoriteSongAdapter(FavoritePlaylistActivity activity, Context context, RealmList<SongData> songs) {
        this.activity = activity;
        this.songs = new RealmList<>();
        this.context = context;
        this.songs = songs;
    }

    @Override
    public int getCount() {
        if (this.songs != null) {
            return this.songs.size();
        }
        return 0;
    }

    public SongData getSong(int position) {
        if (this.songs != null) {
            return this.songs.get(position);
        }
        return null;
    }

    public Object getItem(int position) {
        return getSong(position);
    }

    /**
     * Ids are row positions, so they change when the list changes and are not stable per song.
     */
    public long getItemId(int position) {
        return position;
    }

    public boolean areAllItemsEnabled() {
        return true;
    }

    public boolean isEnabled(int position) {
        return true;
    }

    /**
     * Only swaps the reference; the list view shows the new songs once the adapter is told its
     * data changed.
     */
    public void setSongs(RealmList<SongData> songs) {
        this.songs = songs;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        FavoriteViewHolder holder;
        // A new row inflates the layout and caches its views in a holder stored as the view tag. A
        // recycled row reuses that holder, so every field below must be set on each call or
        // another song's values remain.
        if (view == null) {
            holder = new FavoriteViewHolder(this);
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_song_layout, parent, false);
            holder.layout = (RelativeLayout) view.findViewById(R.id.song_item_layout);
            holder.title = (MyTextView) view.findViewById(R.id.song_title);
            holder.subtitle = (MyTextView) view.findViewById(R.id.subtitle);
            holder.time = (MyTextView) view.findViewById(R.id.time);
            holder.overflowButton = (ImageButton) view.findViewById(R.id.ic_overflow);
            view.setTag(holder);
        } else {
            holder = (FavoriteViewHolder) view.getTag();
        }
        // No null check is needed here because getView is only reached for positions below
        // getCount, which is 0 when the list is null.
        SongData currentItem = this.songs.get(position);
        // Position 0 gets the even color, 1 the odd, 2 the even again, giving striped rows.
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
        holder.overflowButton.setOnClickListener(new FavoriteItemOverflowListener(this, holder, currentItem));
        return view;
    }
}
