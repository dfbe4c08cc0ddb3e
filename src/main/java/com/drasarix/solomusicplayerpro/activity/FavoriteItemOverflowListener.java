/*
 * Click handler for a favorite row's overflow button: it anchors a popup menu to that button,
 * fills it from the favorite-item menu resource and routes choices to a FavoriteItemMenuListener,
 * which reads this object's adapter and song fields.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;
import android.widget.PopupMenu;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.model.SongData;

class FavoriteItemOverflowListener implements View.OnClickListener {

    final FavoriteSongAdapter adapter;
    final FavoriteViewHolder holder;
    /**
     * The song bound when the row was last drawn; each bind creates a new listener, so a recycled
     * row never keeps an old song.
     */
    final SongData song;

    FavoriteItemOverflowListener(FavoriteSongAdapter adapter, FavoriteViewHolder holder, SongData song) {
        this.adapter = adapter;
        this.holder = holder;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popupMenu = new PopupMenu(this.adapter.context, this.holder.overflowButton);
        popupMenu.getMenuInflater().inflate(R.menu.overflow_menu_favorite_item, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new FavoriteItemMenuListener(this));
        popupMenu.show();
    }
}
