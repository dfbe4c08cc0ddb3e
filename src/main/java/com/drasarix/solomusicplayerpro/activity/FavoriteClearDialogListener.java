/*
 * Dialog button callback that clears the favorite flag on every song stored with favorite set to
 * true, all in one Realm write transaction, then asks the favorites activity to reload its list;
 * nothing happens when no song is a favorite.
 */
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

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        RealmResults favoriteList = host.activity.realm.where(SongData.class).equalTo("favorite", Boolean.valueOf(true)).findAll();
        int size = favoriteList.size();
        if (size > 0) {
            host.activity.realm.beginTransaction();
            // Walking from the last index down keeps the remaining indices valid should the live
            // result set shrink as songs stop matching the query.
            for (int i = size - 1; i >= 0; i--) {
                SongData song = (SongData) favoriteList.get(i);
                song.setFavorite(false);
            }
            host.activity.realm.commitTransaction();
            host.activity.refreshPlaylist();
        }
    }
}
