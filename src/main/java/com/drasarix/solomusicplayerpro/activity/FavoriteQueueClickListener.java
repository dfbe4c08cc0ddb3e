/*
 * Adds all favorite songs to the playback queue and shows a toast, doing nothing when the list is
 * null or empty.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;
import android.widget.Toast;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;

class FavoriteQueueClickListener implements View.OnClickListener {
    final FavoritePlaylistActivity activity;

    FavoriteQueueClickListener(FavoritePlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.songs != null && activity.songs.size() > 0) {
            // This uses insertSongs rather than setQueue, so no playback is started.
            PlaybackQueue.insertSongs(activity.songs, 0);
            // Only the toast confirms the action; insertSongs gets 0 as its second argument, the
            // same value the add_to_queue entry uses for a single song.
            Toast.makeText(activity.context, R.string.add_to_q_playlist, Toast.LENGTH_SHORT).show();
        }
    }
}
