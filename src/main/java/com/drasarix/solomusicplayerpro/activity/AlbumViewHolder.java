/*
 * Caches one album grid cell's child views; AlbumGridAdapter stores it as the cell's tag.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drasarix.solomusicplayerpro.customviews.MyTextView;

public class AlbumViewHolder {

    RelativeLayout layout;
    ImageView art;
    MyTextView albumName, subtitle;
}
