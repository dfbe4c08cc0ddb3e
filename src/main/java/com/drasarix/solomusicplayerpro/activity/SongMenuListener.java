/*
 * Carries out the entries of a song row's popup menu, using the song and adapter context held by
 * the SongOverflowListener that opened it: the two queue entries, adding to a playlist, opening
 * the song's album screen, or sharing. Entries it does not know return false.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.PlaylistDialogs;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;

class SongMenuListener implements PopupMenu.OnMenuItemClickListener {
    final SongOverflowListener owner;

    SongMenuListener(SongOverflowListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            // play_next passes 1 and add_to_queue passes 0 as insertSong's second argument;
            // otherwise the calls match.
            case R.id.play_next:
                PlaybackQueue.insertSong(this.owner.song, 1);
                break;
            case R.id.add_to_queue:
                PlaybackQueue.insertSong(this.owner.song, 0);
                break;
            case R.id.add_to_playlist:
                PlaylistDialogs.addSongToPlaylist(this.owner.adapter.context, this.owner.song);
                break;
            case R.id.go_to_album:
                // The album screen is started from the adapter's context with the song's album id
                // under the albumId extra key.
                Intent intent = new Intent(this.owner.adapter.context, AlbumActivity.class);
                intent.putExtra("albumId", owner.song.getAlbumId());
                this.owner.adapter.context.startActivity(intent);
                break;
            case R.id.share:
                this.owner.song.share(this.owner.adapter.context);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
