/*
 * Caches the views of one song row so a recycled row skips repeated findViewById lookups;
 * SongListAdapter fills it.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.drasarix.solomusicplayerpro.customviews.MyTextView;

public class SongViewHolder {
    MyTextView subtitle;
    MyTextView time;
    MyTextView title;
    RelativeLayout layout;
    ImageButton overflowButton;
}
