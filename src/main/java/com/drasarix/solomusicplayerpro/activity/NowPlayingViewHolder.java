/*
 * Caches one queue row's three text views and background layout.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.widget.RelativeLayout;

import com.drasarix.solomusicplayerpro.customviews.MyTextView;

public class NowPlayingViewHolder {
    MyTextView titleView;
    MyTextView subtitleView;
    MyTextView timeView;
    RelativeLayout layout;
}
