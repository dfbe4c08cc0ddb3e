/*
 * Caches the four views of one album row, so AlbumsAdapter looks them up once per inflated row
 * instead of on every bind.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drasarix.solomusicplayerpro.customviews.MyTextView;

public class AlbumViewHolder {

    RelativeLayout roundItemLayout;
    ImageView albumArt;
    MyTextView albumName;
    MyTextView subtitle;
}
