/*
 * Handles the overflow menu of one last-played song row. It runs queue, playlist, album and share
 * actions on the song and adapter context held by the click listener that opened the menu.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.drasarix.solomusicplayerpro.PlaylistDialogs;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;

class LastPlayedOverflowMenuListener implements PopupMenu.OnMenuItemClickListener {
    final LastPlayedOverflowClickListener clickListener;

    LastPlayedOverflowMenuListener(LastPlayedOverflowClickListener overflowClickListener) {
        clickListener = overflowClickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Starting at true means each listed id counts as handled. Only the default branch sets
        // false, so the popup reports other ids as not consumed.
        boolean handled = true;
        switch (item.getItemId()) {
            default:
                handled = false;
                break;

            case R.id.play_next:
                // Play next and add to queue differ only in the position argument given to
                // insertSong.
                PlaybackQueue.insertSong(clickListener.song, 1);
                break;

            case R.id.add_to_queue:
                PlaybackQueue.insertSong(clickListener.song, 0);
                break;

            case R.id.add_to_playlist:
                PlaylistDialogs.addSongToPlaylist(clickListener.adapter.context, clickListener.song);
                break;

            case R.id.go_to_album:
                // AlbumActivity receives the album id under the extra key albumId and is started
                // from the adapter's context.
                Intent intent = new Intent(clickListener.adapter.context, AlbumActivity.class);
                intent.putExtra("albumId", clickListener.song.getAlbumId());
                clickListener.adapter.context.startActivity(intent);
                break;

            case R.id.share:
                clickListener.song.share(clickListener.adapter.context);
                break;
        }
        return handled;
    }
}
