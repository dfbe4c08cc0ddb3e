/*
 * Holds the views of one favorites row, found once at inflation and kept in the row's tag so
 * recycled rows skip findViewById; it also keeps the adapter that created it.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.drasarix.solomusicplayerpro.customviews.MyTextView;

class FavoriteViewHolder {

    final FavoriteSongAdapter adapter;
    MyTextView subtitle;
    MyTextView time;
    MyTextView title;
    RelativeLayout layout;
    ImageButton overflowButton;

    FavoriteViewHolder(FavoriteSongAdapter adapter) {
        this.adapter = adapter;
    }
}
