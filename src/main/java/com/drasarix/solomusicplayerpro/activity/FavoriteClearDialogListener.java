package com.drasarix.solomusicplayerpro.activity;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;
import com.drasarix.solomusicplayerpro.model.SongData;

import io.realm.cd;

class FavoriteClearDialogListener implements v {

    final FavoriteMenuItemListener host;

    FavoriteClearDialogListener(FavoriteMenuItemListener host) {
        this.host = host;
    }

    /**
     * Unmarks every favorite song. With none marked, nothing is written and the playlist is not
     * refreshed.
     */
    @Override
    public void a(h dialog, c which) {
        cd favoriteList = host.activity.realm.b(SongData.class).a("favorite", Boolean.valueOf(true)).a();
        int size = favoriteList.size();
        if (size > 0) {
            host.activity.realm.b();
            // Walking from the last index down keeps indices valid if songs drop out of
            // favoriteList once unflagged.
            for (int i = size - 1; i >= 0; i--) {
                SongData song = (SongData) favoriteList.a(i);
                song.setFavorite(false);
            }
            host.activity.realm.c();
            host.activity.refreshPlaylist();
        }
    }
}
