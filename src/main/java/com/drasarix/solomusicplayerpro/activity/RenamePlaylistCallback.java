/*
 * Positive-button handler of the rename dialog. When the pending name differs from the current
 * one, it renames the playlist and reports the result in a toast. On success it also updates the
 * title on screen.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaylistHelper;

class RenamePlaylistCallback implements MaterialDialog.SingleButtonCallback {

    final PlaylistMenuClickListener holder;

    RenamePlaylistCallback(PlaylistMenuClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        // The comparison is case-sensitive, so a change of case alone still renames.
        if (!holder.activity.name.equals(PlaylistActivity.playlistData.getPlaylistName())) {
            // A result of 0 is treated as failure; any other value as success.
            if (PlaylistHelper.renamePlaylist(holder.activity.context, PlaylistActivity.playlistData.getPlaylistId(), holder.activity.name) == 0) {
                Toast.makeText(holder.activity.context, R.string.rename_error_message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(holder.activity.context, R.string.playlist_renamed, Toast.LENGTH_SHORT).show();
                holder.activity.playlistText.setText(holder.activity.name);
                // Refreshes the song list after the title is updated.
                holder.activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
