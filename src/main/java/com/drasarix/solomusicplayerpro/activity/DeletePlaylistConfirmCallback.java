/*
 * Positive-button handler of the delete-playlist dialog. It deletes the playlist the screen is
 * showing, confirms with a toast and closes the screen.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaylistHelper;

class DeletePlaylistConfirmCallback implements MaterialDialog.SingleButtonCallback {

    final PlaylistMenuClickListener holder;

    DeletePlaylistConfirmCallback(PlaylistMenuClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        // The playlist id comes from PlaylistActivity's static playlistData, not from the dialog.
        PlaylistHelper.deletePlaylist(holder.activity.context, PlaylistActivity.playlistData.getPlaylistId());
        Toast.makeText(holder.activity.context, R.string.playlist_deleted, Toast.LENGTH_SHORT).show();
        // The screen is finished because the playlist it displays no longer exists.
        holder.activity.finish();
    }
}
