package com.drasarix.solomusicplayerpro.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drasarix.solomusicplayerpro.model.SongData;

import io.realm.RealmResults;

class FavoriteClearDialogListener implements MaterialDialog.SingleButtonCallback {

    final FavoriteMenuItemListener host;

    FavoriteClearDialogListener(FavoriteMenuItemListener host) {
        this.host = host;
    }

    /**
     * Unmarks every favorite song. With none marked, nothing is written and the playlist is not
     * refreshed.
     */
    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        RealmResults favoriteList = host.activity.realm.b(SongData.class).a("favorite", Boolean.valueOf(true)).a();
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
