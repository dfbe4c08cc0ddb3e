/*
 * Supplies the rows of a playlist screen from a RealmList of PlaylistMember. Each row shows its
 * song's details on alternating theme row colours, with an overflow button. The button opens a
 * per-song menu through PlaylistSongOverflowClickListener, which reaches back into this adapter
 * for its context and activity. Rows are recycled through PlaylistItemHolder tags.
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
import com.drasarix.solomusicplayerpro.model.PlaylistMember;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.nhaarman.listviewanimations.ArrayAdapter;

import io.realm.RealmList;

class PlaylistSongAdapter extends ArrayAdapter {

    /**
     * Package-visible because the overflow listeners use it to build menus, toasts and intents.
     */
    Context context;
    private RealmList<PlaylistMember> songs = new RealmList<>();
    /**
     * Used by SongOverflowMenuClickListener to reload the playlist after a song is removed.
     */
    final PlaylistActivity activity;

    public PlaylistSongAdapter(PlaylistActivity activity, Context context, RealmList<PlaylistMember> songs) {
        // The base adapter starts with no items; rows come from the overridden getCount and
        // getItem reading the songs field.
        super();
        this.activity = activity;
        this.context = context;
        this.songs = songs;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for a row then.
        return songs != null ? songs.size() : 0;
    }

    public PlaylistMember getSongAt(int position) {
        return songs != null ? songs.get(position) : null;
    }

    @Override
    public Object getItem(int position) {
        return getSongAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row indices and shift when members move.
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

    /**
     * This does not notify the view; the caller must refresh the list.
     */
    public void setSongs(RealmList<PlaylistMember> songs) {
        this.songs = songs;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PlaylistItemHolder holder;
        // The row views are inflated and looked up only when no recycled view is supplied.
        if (view == null) {
            holder = new PlaylistItemHolder(this);
            LayoutInflater songInflator = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating against the parent without attaching keeps the layout params from the row
            // XML.
            view = songInflator.inflate(R.layout.item_playlist_activity,
                    viewGroup, false);
            holder.itemLayout = (RelativeLayout) view.findViewById(R.id.song_item_layout);
            holder.titleText = (MyTextView) view.findViewById(R.id.song_title);
            holder.subtitleText = (MyTextView) view.findViewById(R.id.subtitle);
            holder.timeText = (MyTextView) view.findViewById(R.id.time);
            holder.overflowButton = (ImageButton) view.findViewById(R.id.ic_overflow);
            view.setTag(holder);
        } else {
            holder = (PlaylistItemHolder) view.getTag();
        }
        // The member may have no song, which is handled below.
        SongData song = songs.get(i).getSong();
        // Even indices take the even-row colour and odd ones the odd-row colour, e.g. row 0 even
        // and row 1 odd, and recycled rows are recoloured on every bind.
        if (i % 2 == 0) {
            holder.itemLayout.setBackgroundColor(
                    ThemeHelper.currentTheme.getEvenRowColor());
        } else {
            holder.itemLayout.setBackgroundColor(
                    ThemeHelper.currentTheme.getOddRowColor());
        }
        holder.titleText.setTextColor(ThemeHelper.currentTheme.getTextColor());
        holder.subtitleText.setTextColor(ThemeHelper.currentTheme.getTextColor());
        holder.timeText.setTextColor(ThemeHelper.currentTheme.getTextColor());

        // Text and the overflow action are set only when the member has a song; a recycled row
        // is emptied otherwise.
        if (song != null) {
            holder.titleText.setText(song.getTitle());
            holder.subtitleText.setText(song.getArtistName());
            holder.timeText.setText(Utils.formatDuration(song.getDuration()));
            // A new listener is attached on every bind so the button of a recycled row acts on the
            // song now shown.
            holder.overflowButton.setOnClickListener(new PlaylistSongOverflowClickListener(this, holder, song));
        } else {
            holder.titleText.setText("");
            holder.subtitleText.setText("");
            holder.timeText.setText("");
            holder.overflowButton.setOnClickListener(null);
        }
        return view;
    }
}
