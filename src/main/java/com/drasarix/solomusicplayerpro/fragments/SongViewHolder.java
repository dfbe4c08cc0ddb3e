package com.drasarix.solomusicplayerpro.fragments;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drasarix.solomusicplayerpro.customviews.MyTextView;

/**
 * Caches an all-songs row's child views so findViewById runs only when a row is first inflated.
 */
public class SongViewHolder {

    RelativeLayout songItemLayout;
    RelativeLayout mainLayout;
    ImageView albumArt;
    MyTextView songTitle;
    MyTextView subtitle;
    MyTextView time;
    ImageButton overflowButton;
}
