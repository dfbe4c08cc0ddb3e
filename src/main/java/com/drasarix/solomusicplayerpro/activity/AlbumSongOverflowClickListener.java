/*
 * Opens the per-song popup menu for a SongItemAdapter row, anchored to that row's overflow button;
 * SongMenuItemClickListener reads the song and adapter back from this object.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;
import android.widget.PopupMenu;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.model.SongData;

class AlbumSongOverflowClickListener implements android.view.View.OnClickListener {

    final SongItemAdapter adapter;
    final AlbumSongViewHolder viewHolder;
    /**
     * Song captured at bind time, so the menu acts on that row's song.
     */
    final SongData song;

    AlbumSongOverflowClickListener(SongItemAdapter adapter, AlbumSongViewHolder viewHolder, SongData currentSong) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        song = currentSong;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(adapter.context, viewHolder.overflowButton);
        popupMenu.getMenuInflater().inflate(R.menu.overflow_menu_song_in_album, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new SongMenuItemClickListener(this));
        popupMenu.show();
    }
}
