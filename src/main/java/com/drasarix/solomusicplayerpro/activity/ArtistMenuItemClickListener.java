/*
 * Handles the artist screen's menu: play, shuffle, append to queue or add to playlist, all over
 * the artist's songs. Every click first copies the activity's Realm songs into a plain RealmList,
 * then each action runs only when that list is non-empty.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.drasarix.solomusicplayerpro.PlaylistDialogs;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

import io.realm.RealmList;

class ArtistMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    final ArtistActivity artistActivity;

    ArtistMenuItemClickListener(ArtistActivity artistActivity) {
        this.artistActivity = artistActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Built before the switch, so the copy happens on every click, unknown items included.
        RealmList queue = new RealmList();
        if (artistActivity.songs.size() > 0) {
            // copyFromRealm yields unmanaged copies, so the queue no longer tracks later Realm
            // changes; subList(0, size) covers the whole result.
            queue.addAll(artistActivity.realm.copyFromRealm(artistActivity.songs.subList(0, artistActivity.songs.size())));
        }
        switch (item.getItemId()) {
            case R.id.play:
                // An artist with no songs does nothing here, yet the click still returns true and
                // is consumed.
                if (queue.size() > 0) {
                    PlaybackQueue.setQueue(queue, 0);
                    Intent i = new Intent(artistActivity.context, PlaybackService.class);
                    i.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
                    artistActivity.context.startService(i);
                    Toast.makeText(artistActivity.context, R.string.playing_artist, Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.shuffle:
                if (queue.size() > 0) {
                    // Shuffles after loading and then resets to index 0, so playback starts at the
                    // first song of the shuffled order.
                    PlaybackQueue.setQueue(queue, 0);
                    PlaybackQueue.shuffleQueue();
                    PlaybackQueue.setPosition(0);
                    Intent i = new Intent(artistActivity.context, PlaybackService.class);
                    i.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
                    artistActivity.context.startService(i);
                    Toast.makeText(artistActivity.context, R.string.shuffling_artist, Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.add_to_queue:
                if (queue.size() > 0) {
                    // Adds without starting playback, using the same 0 argument as the single-song
                    // add to queue.
                    PlaybackQueue.insertSongs(queue, 0);
                    Toast.makeText(artistActivity.context, R.string.add_to_q_artist, Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.add_to_playlist:
                if (queue.size() > 0) {
                    PlaylistDialogs.showAddToPlaylistDialog(artistActivity.context, queue);
                }
                return true;
            default:
                return false;
        }
    }
}
