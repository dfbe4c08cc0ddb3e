/*
 * Carries out the all-songs overflow actions on the song held by the parent listener: queue
 * insertion, adding to a playlist, opening the song's album or sharing.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.drasarix.solomusicplayerpro.PlaylistDialogs;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;

class AllSongsMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    final AllSongsClickListener parentListener;

    AllSongsMenuItemListener(AllSongsClickListener parentListener) {
        this.parentListener = parentListener;
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true for each handled id to consume the click; unknown ids return false so other
        // handlers may act.
        switch (item.getItemId()) {
            // Play next passes 1 and add to queue passes 0 to the same PlaybackQueue.insertSong
            // call.
            case R.id.play_next:
                PlaybackQueue.insertSong(parentListener.song, 1);
                return true;
            case R.id.add_to_queue:
                PlaybackQueue.insertSong(parentListener.song, 0);
                return true;
            case R.id.add_to_playlist:
                PlaylistDialogs.addSongToPlaylist(parentListener.adapter.context, parentListener.song);
                return true;
            case R.id.go_to_album:
                // Opens AlbumActivity with only the album id, unlike the artist screen, which also
                // passes artist extras.
                Intent i = new Intent(parentListener.adapter.context, AlbumActivity.class);
                i.putExtra("albumId", parentListener.song.getAlbumId());
                parentListener.adapter.context.startActivity(i);
                return true;
            case R.id.share:
                parentListener.song.share(parentListener.adapter.context);
                return true;

            default:
                return false;
        }
    }
}
