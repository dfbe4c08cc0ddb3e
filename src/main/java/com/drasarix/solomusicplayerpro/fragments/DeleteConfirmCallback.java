package com.drasarix.solomusicplayerpro.fragments;

import android.widget.Toast;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaylistHelper;

class DeleteConfirmCallback implements v {
  final PlaylistMenuItemClickListener menuHandler;

  DeleteConfirmCallback(PlaylistMenuItemClickListener menuHandler) {
    this.menuHandler = menuHandler;
  }

  @Override public void a(h materialDialog, c dialogAction) {
    // Deletes by the id captured when the row was bound.
    PlaylistHelper.deletePlaylist(menuHandler.clickHandler.adapter.context,
        menuHandler.clickHandler.playlist.getPlaylistId());
    // The toast is shown whatever deletePlaylist does, as its result is not read.
    Toast.makeText(menuHandler.clickHandler.adapter.context, R.string.playlist_deleted, Toast.LENGTH_SHORT).show();
  }
}
