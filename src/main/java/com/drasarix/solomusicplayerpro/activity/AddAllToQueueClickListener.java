/*
 * Queues every song in the recently added playlist when its button is tapped, then shows a short
 * toast. It shares the activity's song list, and a null or empty list makes the tap do nothing,
 * with no toast.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;
import android.widget.Toast;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;

class AddAllToQueueClickListener implements View.OnClickListener {
    final RecentlyAddedPlaylistActivity activity;

    AddAllToQueueClickListener(RecentlyAddedPlaylistActivity recentlyAddedPlaylistActivity) {
        activity = recentlyAddedPlaylistActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.songs != null && activity.songs.size() > 0) {
            // The whole list goes in with 0 as the position argument, the same value the album's
            // add-to-queue action passes.
            PlaybackQueue.insertSongs(activity.songs, 0);
            Toast.makeText(activity.activityContext, R.string.add_to_q_playlist, Toast.LENGTH_SHORT).show();
        }
    }
}
