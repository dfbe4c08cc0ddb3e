package com.drasarix.solomusicplayerpro.activity;

import android.widget.Toast;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaylistHelper;

/**
 * Deletes the current playlist when the user confirms.
 */
class DeletePlaylistConfirmCallback implements v {

    final PlaylistMenuClickListener holder;

    DeletePlaylistConfirmCallback(PlaylistMenuClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void a(h materialDialog, c dialogAction) {
        PlaylistHelper.deletePlaylist(holder.activity.context, PlaylistActivity.currentPlaylist.getId());
        Toast.makeText(holder.activity.context, R.string.playlist_deleted, Toast.LENGTH_SHORT).show();
        // The screen closes because the playlist it shows has been deleted.
        holder.activity.finish();
    }
}
