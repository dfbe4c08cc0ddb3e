/*
 * Handles the "create new" entry of the add-to-playlist dialog. It opens the create-playlist
 * dialog for the same songs, then dismisses the chooser dialog it was given.
 */
package com.drasarix.solomusicplayerpro;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import io.realm.RealmList;

final class CreatePlaylistClickListener implements View.OnClickListener {
    final Context context;
    final RealmList songs;
    final MaterialDialog dialog;

    CreatePlaylistClickListener(Context context, RealmList songs, MaterialDialog dialog) {
        this.context = context;
        this.songs = songs;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PlaylistDialogs.showCreatePlaylistDialog(context, songs);
        dialog.dismiss();
    }
}
