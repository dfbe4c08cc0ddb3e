/*
 * Adds the whole last-played list to the playback queue through insertSongs and shows a toast;
 * nothing happens for a null or empty list, and playback is not started.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;
import android.widget.Toast;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;

class LastPlayedQueueClickListener implements View.OnClickListener {

    final LastPlayedPlaylistActivity activity;

    LastPlayedQueueClickListener(LastPlayedPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.songs != null && this.activity.songs.size() > 0) {
            PlaybackQueue.insertSongs(this.activity.songs, 0);
            Toast.makeText(this.activity.context, R.string.add_to_q_playlist, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
