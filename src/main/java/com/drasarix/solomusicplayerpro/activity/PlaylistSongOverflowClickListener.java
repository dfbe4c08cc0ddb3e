/*
 * The overflow button of a playlist row opens a popup menu of song actions anchored to the button.
 * The choice is passed to SongOverflowMenuClickListener, which reads this listener's adapter and
 * song.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;
import android.widget.PopupMenu;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.model.SongData;

class PlaylistSongOverflowClickListener implements View.OnClickListener {

    final PlaylistSongAdapter adapter;
    final PlaylistItemHolder holder;
    /**
     * This is the song that was bound when the listener was created, so each row's menu acts on
     * its own song.
     */
    final SongData song;

    PlaylistSongOverflowClickListener(PlaylistSongAdapter adapter, PlaylistItemHolder holder, SongData song) {
        this.adapter = adapter;
        this.holder = holder;
        this.song = song;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(adapter.context, holder.overflowButton);
        popupMenu.getMenuInflater().inflate(R.menu.overflow_menu_song_in_playlist, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new SongOverflowMenuClickListener(this));
        popupMenu.show();
    }
}
