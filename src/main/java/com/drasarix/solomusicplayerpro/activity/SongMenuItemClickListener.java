/*
 * Carries out the per-song menu for album song rows: queue insertion, adding to a playlist or
 * sharing, all on the song held by the parent AlbumSongOverflowClickListener.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.drasarix.solomusicplayerpro.PlaylistDialogs;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;

class SongMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    final AlbumSongOverflowClickListener parentListener;

    SongMenuItemClickListener(AlbumSongOverflowClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Handled ids return true to consume the click; any other id returns false.
        switch (item.getItemId()) {
            // Play next passes 1 and add to queue passes 0 to insertSong; unlike the all-songs
            // menu, this menu has no go-to-album entry.
            case R.id.play_next:
                PlaybackQueue.insertSong(parentListener.song, 1);
                return true;
            case R.id.add_to_queue:
                PlaybackQueue.insertSong(parentListener.song, 0);
                return true;
            case R.id.add_to_playlist:
                PlaylistDialogs.addSongToPlaylist(parentListener.adapter.context, parentListener.song);
                return true;
            case R.id.share:
                parentListener.song.share(parentListener.adapter.context);
                return true;

            default:
                return false;
        }
    }
}
