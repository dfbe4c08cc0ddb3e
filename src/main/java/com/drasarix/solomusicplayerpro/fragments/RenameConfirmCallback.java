/*
 * Positive-button callback for the rename dialog: it compares the typed name with the playlist's
 * current name, renames by id through PlaylistHelper when they differ, and reports the outcome
 * with a toast.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaylistHelper;

class RenameConfirmCallback implements MaterialDialog.SingleButtonCallback {
  final PlaylistMenuItemClickListener menuHandler;

  RenameConfirmCallback(PlaylistMenuItemClickListener menuHandler) {
    this.menuHandler = menuHandler;
  }

  @Override public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
    // newPlaylistName holds the text RenameInputCallback last received. An unchanged name skips the
    // rename and shows no toast.
    if (!menuHandler.clickHandler.adapter.newPlaylistName.equals(
        menuHandler.clickHandler.playlist.getPlaylistName())) {
      long updated = PlaylistHelper.renamePlaylist(menuHandler.clickHandler.adapter.context,
          menuHandler.clickHandler.playlist.getPlaylistId(), menuHandler.clickHandler.adapter.newPlaylistName);
      // A result of 0 counts as failure; any other value shows the success toast and refreshes the
      // list.
      if (updated == 0) {
        Toast.makeText(menuHandler.clickHandler.adapter.context, R.string.rename_error_message,
            Toast.LENGTH_SHORT).show();
      } else {
        Toast.makeText(menuHandler.clickHandler.adapter.context, R.string.playlist_renamed,
            Toast.LENGTH_SHORT).show();
        // Refreshes through PlaylistFragment's static adapter rather than the one reached through
        // menuHandler, so that static field must be set when a rename succeeds.
        PlaylistFragment.playlistAdapter.notifyDataSetChanged();
      }
    }
  }
}
