/*
 * Handles the per-song menu of a playlist row. Its actions are: queue the song next or at the end,
 * add it to another playlist, open its album, share it, or remove it from the current playlist. It
 * reads the song and context through the parent overflow listener and its adapter. Unknown items
 * return false.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.drasarix.solomusicplayerpro.PlaylistDialogs;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.playback.PlaylistHelper;

class SongOverflowMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    final PlaylistSongOverflowClickListener parentListener;

    SongOverflowMenuClickListener(PlaylistSongOverflowClickListener listener) {
        parentListener = listener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.play_next:
                // Play next passes 1 to insertSong; add to queue below passes 0.
                PlaybackQueue.insertSong(parentListener.song, 1);
                return true;

            case R.id.add_to_queue:
                PlaybackQueue.insertSong(parentListener.song, 0);
                return true;

            case R.id.add_to_playlist:
                PlaylistDialogs.addSongToPlaylist(parentListener.adapter.context, parentListener.song);
                return true;

            case R.id.go_to_album:
                Intent intent = new Intent(parentListener.adapter.context, AlbumActivity.class);
                // The album screen receives the song's album id under the "albumId" extra.
                intent.putExtra("albumId", parentListener.song.getAlbumId());
                parentListener.adapter.context.startActivity(intent);
                return true;

            case R.id.share:
                parentListener.song.share(parentListener.adapter.context);
                return true;

            case R.id.remove_from_playlist:
                // The playlist is the one held in PlaylistActivity's static playlistData.
                int status = PlaylistHelper.removeSongFromPlaylist(parentListener.adapter.context,
                        parentListener.song, PlaylistActivity.playlistData.getPlaylistId());
                // A status above zero is success and reloads the list through the adapter's
                // activity; zero or less shows an error toast and leaves the list unchanged.
                if (status > 0) {
                    Toast.makeText(parentListener.adapter.context, R.string.song_removed, Toast.LENGTH_SHORT).show();
                    parentListener.adapter.activity.reloadPlaylist();
                } else {
                    Toast.makeText(parentListener.adapter.context, R.string.error_song_remove, Toast.LENGTH_SHORT).show();
                }
                return true;
        }
        // Returning false leaves unrecognised items to other handlers.
        return false;
    }
}
