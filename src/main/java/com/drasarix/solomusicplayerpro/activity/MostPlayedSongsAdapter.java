/*
 * Supplies the most-played song rows to a list view from a RealmList. A new row layout is inflated
 * only without a recycled view, and its subviews are cached in a MostPlayedViewHolder stored as
 * the tag. Each bind sets the striped background, theme text colors, title, artist and formatted
 * duration, plus a new overflow listener for that row's song. setSongs only replaces the list
 * reference and triggers no redraw itself.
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

class MostPlayedSongsAdapter extends ListBackedAdapter {

    final MostPlayedPlaylistActivity activity;
   /**
    * The constructor overwrites this initial empty list, possibly with null; getCount then reports
    * 0 and getSong returns null.
    */
   private RealmList<SongData> songs = new RealmList<>();
    Context context = null;

    @Override
    public Object getItem(int position) {
        return getSong(position);
    }

    public MostPlayedSongsAdapter(MostPlayedPlaylistActivity activity, Context context, RealmList<SongData> songs) {
        this.activity = activity;
        this.context = context;
        this.songs = songs;
    }

    @Override
    public int getCount() {
        return songs != null ? songs.size() : 0;
    }

    public SongData getSong(int position) {
        return songs != null ? songs.get(position) : null;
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
    public boolean isEnabled(int position) {
        return true;
    }

    public void setSongs(RealmList<SongData> songs) {
        this.songs = songs;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewgroup) {

        MostPlayedViewHolder viewHolder;
        // Inflation and the five findViewById lookups happen once per new row; recycled rows reuse
        // the holder kept in their tag.
        if (convertView == null) {
            viewHolder = new MostPlayedViewHolder(this);
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.item_song_layout, viewgroup, false);
            viewHolder.songLayout = (RelativeLayout) convertView.findViewById(R.id.song_item_layout);
            viewHolder.titleView = (MyTextView) convertView.findViewById(R.id.song_title);
            viewHolder.subtitleView = (MyTextView) convertView.findViewById(R.id.subtitle);
            viewHolder.timeView = (MyTextView) convertView.findViewById(R.id.time);
            viewHolder.overflowButton = (ImageButton) convertView.findViewById(R.id.ic_overflow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MostPlayedViewHolder) convertView.getTag();
        }

        SongData song = songs.get(i);

        // Rows 0, 2 and 4 take the even-row color and 1, 3 and 5 the odd one; both branches set a
        // color so a recycled row never keeps an old stripe.
        if (i % 2 == 0) {
            viewHolder.songLayout.setBackgroundColor(ThemeHelper.currentTheme.getEvenRowColor());
        } else {
            viewHolder.songLayout.setBackgroundColor(ThemeHelper.currentTheme.getOddRowColor());
        }

        viewHolder.titleView.setTextColor(ThemeHelper.currentTheme.getTextColor());
        viewHolder.subtitleView.setTextColor(ThemeHelper.currentTheme.getTextColor());
        viewHolder.timeView.setTextColor(ThemeHelper.currentTheme.getTextColor());

        viewHolder.titleView.setText(song.getTitle());
        viewHolder.subtitleView.setText(song.getArtistName());
        viewHolder.timeView.setText(Utils.formatDuration(song.getDuration()));

        // Building the listener on every bind keeps a recycled row's button bound to the song it
        // now shows, not its earlier one.
        viewHolder.overflowButton.setOnClickListener(new MostPlayedOverflowClickListener(this,viewHolder,song));

        return convertView;
    }

}
