/*
 * Passes the whole most-played list to insertSongs with 0 as the second argument, the same value
 * the overflow menu's add to queue uses, then shows a toast; a null or empty list is ignored.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;
import android.widget.Toast;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;

class MostPlayedQueueClickListener implements View.OnClickListener {
    final MostPlayedPlaylistActivity activity;

    MostPlayedQueueClickListener(MostPlayedPlaylistActivity mostplayedplaylistactivity) {
        activity = mostplayedplaylistactivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.songs != null && activity.songs.size() > 0) {
            PlaybackQueue.insertSongs(activity.songs, 0);
            Toast.makeText(activity.context, R.string.add_to_q_playlist, Toast.LENGTH_SHORT).show();
        }
    }
}
