/*
 * Holds one song row's child views, so SongItemAdapter looks them up only once per inflated view.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.drasarix.solomusicplayerpro.customviews.MyTextView;

public class AlbumSongViewHolder {

    RelativeLayout layout;
    MyTextView title, subtitle, time;
    ImageButton overflowButton;
}
