/*
 * Positive-button callback for the delete-song dialog. It passes the adapter's context and the
 * chosen song's id to SongManager.deleteSong, then shows a short toast. The song and context are
 * reached through the menu listener and then the overflow click listener that opened the dialog.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.SongManager;

class DeleteSongDialogCallback implements MaterialDialog.SingleButtonCallback {

    final SongOverflowMenuItemClickListener menuListener;

    //constructor
    DeleteSongDialogCallback(SongOverflowMenuItemClickListener listener){
        this.menuListener = listener;
    }


    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        SongManager.deleteSong(menuListener.clickListener.adapter.context,menuListener.clickListener.song.getSongId());
        Toast.makeText(menuListener.clickListener.adapter.context, R.string.song_deleted, Toast.LENGTH_SHORT).show();
    }
}
