/*
 * Binds Realm SongData results to song rows with title, artist name and formatted duration, using
 * the shared song row layout and alternating theme colours. Each bind reuses the row's
 * AlbumSongViewHolder and gives the overflow button a new listener tied to that row's song.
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

/**
 * Lists SongData rows; each row's overflow button opens the per-song menu handled by
 * AlbumSongOverflowClickListener.
 */
class SongItemAdapter extends RealmBaseAdapter<SongData> implements ListAdapter {

    /**
     * Used by the overflow and menu listeners for the popup, the playlist dialog and sharing.
     */
    Context context;

    SongItemAdapter(Context context, RealmResults items) {
        super(context, items);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AlbumSongViewHolder holder;
        // A null view means nothing to recycle: inflate without attaching to the parent and cache
        // the lookups in the tag.
        if (view == null) {
            holder = new AlbumSongViewHolder();
            view = inflater.inflate(R.layout.item_song_layout, parent, false);

            holder.layout = (RelativeLayout) view.findViewById(R.id.song_item_layout);
            holder.title = (MyTextView) view.findViewById(R.id.song_title);
            holder.subtitle = (MyTextView) view.findViewById(R.id.subtitle);
            holder.time = (MyTextView) view.findViewById(R.id.time);
            holder.overflowButton = (ImageButton) view.findViewById(R.id.ic_overflow);

            view.setTag(holder);
        } else {
            // get holder back...much faster than inflate
            holder = (AlbumSongViewHolder) view.getTag();
        }

        // Get current song
        SongData currentSong = adapterData.get(position);

        // Alternate row background colors
        if (position % 2 == 0) {
            // Row parity picks the colour, e.g. position 3 gives odd; it is set on every bind
            // because recycled rows keep their old colour.
            holder.layout.setBackgroundColor(ThemeHelper.currentTheme.getEvenRowColor());
        } else {
            holder.layout.setBackgroundColor(ThemeHelper.currentTheme.getOddRowColor());
        }
        // Text colours are also reapplied on each bind, so a theme change appears once rows
        // rebind.
        holder.title.setTextColor(ThemeHelper.currentTheme.getTextColor());
        holder.subtitle.setTextColor(ThemeHelper.currentTheme.getTextColor());
        holder.time.setTextColor(ThemeHelper.currentTheme.getTextColor());

        holder.title.setText(currentSong.getTitle());
        holder.subtitle.setText(currentSong.getArtistName());
        holder.time.setText(Utils.formatDuration(currentSong.getDuration()));

        // Replacing the listener on each bind keeps a recycled button from acting on the song it
        // showed before.
        holder.overflowButton.setOnClickListener(new AlbumSongOverflowClickListener(this, holder, currentSong));
        return view;
    }
}
