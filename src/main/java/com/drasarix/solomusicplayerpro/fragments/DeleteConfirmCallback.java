/*
 * Positive-button callback for the playlist delete dialog. It reaches the tapped playlist and the
 * adapter's context through the menu listener's overflow click handler, deletes the playlist by
 * id, then shows a short toast.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaylistHelper;

class DeleteConfirmCallback implements MaterialDialog.SingleButtonCallback {
  final PlaylistMenuItemClickListener menuHandler;

  DeleteConfirmCallback(PlaylistMenuItemClickListener menuHandler) {
    this.menuHandler = menuHandler;
  }

  @Override public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
    PlaylistHelper.deletePlaylist(menuHandler.clickHandler.adapter.context,
        menuHandler.clickHandler.playlist.getPlaylistId());
    // No result from deletePlaylist is read, so this toast appears every time the callback runs.
    Toast.makeText(menuHandler.clickHandler.adapter.context, R.string.playlist_deleted, Toast.LENGTH_SHORT).show();
  }
}
