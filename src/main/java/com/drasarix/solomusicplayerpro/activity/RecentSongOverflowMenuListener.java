/*
 * Carries out a choice from a recent song row's overflow menu on that row's song, taken with its
 * context from the owning RecentSongOverflowClickListener: play next, add to playlist, open the
 * album, share or add to queue. Unknown IDs return false so other handlers may take them.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.drasarix.solomusicplayerpro.PlaylistDialogs;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;

class RecentSongOverflowMenuListener implements PopupMenu.OnMenuItemClickListener {
    final RecentSongOverflowClickListener clickListener;

    RecentSongOverflowMenuListener(RecentSongOverflowClickListener songOverflowClickListener) {
        clickListener = songOverflowClickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        boolean handled = true;
        switch (menuItem.getItemId()) {
            case R.id.play_next:
                // Same insertion call as add to queue below, but with 1 as the second argument
                // instead of 0.
                PlaybackQueue.insertSong(clickListener.song, 1);
                break;

            case R.id.add_to_playlist:
                PlaylistDialogs.addSongToPlaylist(clickListener.adapter.context, clickListener.song);
                break;

            case R.id.go_to_album:
                Intent intent = new Intent(clickListener.adapter.context, AlbumActivity.class);
                // AlbumActivity receives the album through the "albumId" extra, set to this song's
                // album id.
                intent.putExtra("albumId", clickListener.song.getAlbumId());
                clickListener.adapter.context.startActivity(intent);
                break;

            case R.id.share:
                clickListener.song.share(clickListener.adapter.context);
                break;

            case R.id.add_to_queue:
                PlaybackQueue.insertSong(clickListener.song, 0);
                break;

            default:
                handled = false;
                break;
        }
        return handled;
    }
}
