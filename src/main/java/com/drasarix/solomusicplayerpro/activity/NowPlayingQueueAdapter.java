/*
 * Supplies the rows of the now-playing queue list from a RealmList of songs. Each row shows title,
 * artist and formatted duration in theme colours. The row whose index equals PlaybackQueue's
 * current position gets a highlight. Row views are recycled through a NowPlayingViewHolder stored
 * as the view tag. Callers swap the list with setSongs and must call notifyDataSetChanged
 * themselves.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.helper.Utils;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;

import io.realm.RealmList;

class NowPlayingQueueAdapter extends ArrayAdapter {

    private Context context;
    /**
     * Backing list for the rows; it may be null, in which case getCount reports 0 and getSongAt
     * returns null.
     */
    private RealmList<SongData> songs = new RealmList<>();
    /**
     * Held as a field but only read and written inside getView.
     */
    private View convertView;

    public NowPlayingQueueAdapter(Context context, int resource, RealmList<SongData> songs) {
        // The same list is also handed to the base ArrayAdapter, while the overrides below read
        // this field.
        super(context, resource, songs);
        this.context = context;
        this.songs = songs;
    }

    @Override
    public int getCount() {
        return songs != null ? songs.size() : 0;
    }

    public SongData getSongAt(int position) {
        return songs != null ? songs.get(position) : null;
    }

    @Override
    public Object getItem(int position) {
        return getSongAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it changes whenever songs move, which is why
        // hasStableIds returns false.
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

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * This does not refresh the list; PlayerQueueMoveListener and PlayerQueueRemoveListener call
     * notifyDataSetChanged right after it.
     */
    public void setSongs(RealmList<SongData> songs) {
        this.songs = songs;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
            NowPlayingViewHolder songHolder;
            convertView = view;
            // A fresh row is inflated and its views looked up only once; recycled rows reuse the
            // holder from their tag.
            if (convertView == null) {
                songHolder = new NowPlayingViewHolder();
                LayoutInflater songInflator = (LayoutInflater) this.context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = songInflator.inflate(R.layout.item_now_playing_queue,
                        null);
                songHolder.layout = (RelativeLayout) convertView.findViewById(R.id.song_item_layout);
                songHolder.titleView = (MyTextView) convertView.findViewById(R.id.song_title);
                songHolder.subtitleView = (MyTextView) convertView.findViewById(R.id.subtitle);
                songHolder.timeView = (MyTextView) convertView.findViewById(R.id.time);
                convertView.setTag(songHolder);
            } else {
                songHolder = (NowPlayingViewHolder) convertView.getTag();
            }
            // Colours are set on every bind so recycled rows pick up the current theme.
            songHolder.titleView.setTextColor(ThemeHelper.currentTheme.getTextColor());
            songHolder.subtitleView.setTextColor(ThemeHelper.currentTheme.getSecondaryTextColor());
            songHolder.timeView.setTextColor(ThemeHelper.currentTheme.getTextColor());
            SongData song = songs.get(i);
            songHolder.titleView.setText(song.getTitle());
            songHolder.subtitleView.setText(song.getArtistName());
            songHolder.timeView.setText(Utils.formatDuration(song.getDuration()));
            // The highlight is recomputed on every bind. For example, with queue position 2 only
            // row 2 is coloured, and any other recycled row is made transparent so it does not
            // keep an old highlight.
            int pos = PlaybackQueue.getPosition();
            if (i == pos) {
                songHolder.layout.setBackgroundColor(ContextCompat.getColor(context, R.color.now_playing_item_selected));
            } else {
                songHolder.layout.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            }
            return convertView;
    }

}
