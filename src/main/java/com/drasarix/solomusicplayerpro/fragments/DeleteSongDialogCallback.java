package com.drasarix.solomusicplayerpro.fragments;

import android.widget.Toast;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.SongManager;

class DeleteSongDialogCallback implements v {

    final SongOverflowMenuItemClickListener menuListener;

    //constructor
    DeleteSongDialogCallback(SongOverflowMenuItemClickListener listener){
        this.menuListener = listener;
    }


    @Override
    public void a(h materialDialog, c dialogAction) {
        // Deletes by the id of the song captured at bind time, then shows the song_deleted toast.
        SongManager.deleteSong(menuListener.clickListener.adapter.context,menuListener.clickListener.song.getSongId());
        Toast.makeText(menuListener.clickListener.adapter.context, R.string.song_deleted, Toast.LENGTH_SHORT).show();
    }
}
