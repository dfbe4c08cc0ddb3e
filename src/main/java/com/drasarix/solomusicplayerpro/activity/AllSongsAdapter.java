/*
 * Binds Realm SongData results to song rows showing title, artist and formatted duration, with
 * alternating row colours from the current theme. Each bind reuses the row's AllSongsViewHolder
 * and attaches a fresh AllSongsClickListener carrying that row's song, which opens the overflow
 * menu.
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

class AllSongsAdapter extends RealmBaseAdapter<SongData> implements ListAdapter {

    /**
     * Read by AllSongsClickListener and its menu listener as the Context for popups, dialogs and
     * activity launches.
     */
    Context context;

    AllSongsAdapter(Context context, RealmResults items) {
        super(context, items);
        this.context = context;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AllSongsViewHolder holder;
        if (view == null) {
            holder = new AllSongsViewHolder();
            // Inflated against the parent without attaching; child lookups are then cached in the
            // tag for reuse.
            view = inflater.inflate(R.layout.item_song_layout, parent, false);

            holder.layout = (RelativeLayout) view.findViewById(R.id.song_item_layout);
            holder.title = (MyTextView) view.findViewById(R.id.song_title);
            holder.subtitle = (MyTextView) view.findViewById(R.id.subtitle);
            holder.time = (MyTextView) view.findViewById(R.id.time);
            holder.overflowButton = (ImageButton) view.findViewById(R.id.ic_overflow);

            view.setTag(holder);
        } else {
            // get holder back...much faster than inflate
            holder = (AllSongsViewHolder) view.getTag();
        }

        // Get current song
        SongData currentSong = adapterData.get(position);

        // Alternate row background colors
        if (position % 2 == 0) {
            // Even positions (0, 2, 4) take the even-row colour and odd ones the other, so
            // recycled views must be recoloured on each bind.
            holder.layout.setBackgroundColor(ThemeHelper.currentTheme.getEvenRowColor());
        } else {
            holder.layout.setBackgroundColor(ThemeHelper.currentTheme.getOddRowColor());
        }

        holder.title.setTextColor(ThemeHelper.currentTheme.getTextColor());
        holder.subtitle.setTextColor(ThemeHelper.currentTheme.getTextColor());
        holder.time.setTextColor(ThemeHelper.currentTheme.getTextColor());

        holder.title.setText(currentSong.getTitle());
        holder.subtitle.setText(currentSong.getArtistName());
        holder.time.setText(Utils.formatDuration(currentSong.getDuration()));

        // A new listener replaces the old one on every bind, so a recycled button never acts on
        // the previous song.
        holder.overflowButton.setOnClickListener(new AllSongsClickListener(this, holder, currentSong));
        return view;
    }
}
