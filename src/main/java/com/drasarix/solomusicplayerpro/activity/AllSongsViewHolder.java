/*
 * Caches an all-songs row's child views; the overflow button also anchors that row's popup menu.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.drasarix.solomusicplayerpro.customviews.MyTextView;

public class AllSongsViewHolder {

    RelativeLayout layout;
    MyTextView title, subtitle, time;
    ImageButton overflowButton;
}
