/*
 * Caches the subviews of one inflated most-played row so recycling avoids repeated findViewById
 * calls; the adapter assigns these fields right after construction.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.drasarix.solomusicplayerpro.customviews.MyTextView;

class MostPlayedViewHolder {
    final MostPlayedSongsAdapter adapter;
    RelativeLayout songLayout;
    MyTextView titleView;
    MyTextView subtitleView;
    MyTextView timeView;
    ImageButton overflowButton;

    MostPlayedViewHolder(MostPlayedSongsAdapter songsAdapter) {
        adapter = songsAdapter;

    }
}
