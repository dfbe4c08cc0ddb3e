/*
 * Holds the row views of a playlist song item so a recycled row can be rebound without looking its
 * views up again.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.drasarix.solomusicplayerpro.customviews.MyTextView;

class PlaylistItemHolder{
    RelativeLayout itemLayout;
    MyTextView titleText;
    MyTextView subtitleText;
    MyTextView timeText;
    ImageButton overflowButton;
    /**
     * The adapter that created this holder.
     */
    final PlaylistSongAdapter parent;

    PlaylistItemHolder(PlaylistSongAdapter playlistSongAdapter) {
        parent = playlistSongAdapter;
    }
}
