/*
 * Positive-button handler of the create-playlist dialog that builds a playlist from the given
 * songs.
 */
package com.drasarix.solomusicplayerpro;

import android.content.Context;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drasarix.solomusicplayerpro.playback.PlaylistHelper;

import io.realm.RealmList;

final class PlaylistCreatedCallback implements MaterialDialog.SingleButtonCallback {
    final Context context;
    final RealmList songs;

    PlaylistCreatedCallback(Context context,RealmList songs) {
        this.context = context;
        this.songs=songs;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // The name is the shared static value that PlaylistNameWatcher last stored. The toast
        // appears only when createPlaylist reports success.
        if (PlaylistHelper.createPlaylist(context, PlaylistDialogs.playlistName, songs))
            Toast.makeText(context, R.string.playlist_saved, Toast.LENGTH_SHORT).show();
    }
}
