/*
 * Holds the views of one recently added song row so RecentSongsAdapter can rebind a recycled row
 * without looking up its views again.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.drasarix.solomusicplayerpro.customviews.MyTextView;

class SongItemViewHolder  {
    RelativeLayout itemLayout;
    MyTextView titleText;
    MyTextView subtitleText;
    MyTextView timeText;
    ImageButton overflowButton;
    /**
     * The adapter that created this holder.
     */
    final RecentSongsAdapter adapter;

    SongItemViewHolder(RecentSongsAdapter recentSongsAdapter) {
        adapter = recentSongsAdapter;
    }
}
