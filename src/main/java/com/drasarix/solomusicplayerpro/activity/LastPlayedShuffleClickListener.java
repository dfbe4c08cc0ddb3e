/*
 * Shuffle button for the last-played screen: the list becomes the queue, is shuffled, and position
 * 0 is selected before PLAY is sent to the playback service and a toast is shown.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

class LastPlayedShuffleClickListener implements View.OnClickListener {
    final LastPlayedPlaylistActivity activity;

    LastPlayedShuffleClickListener(LastPlayedPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.songs != null && activity.songs.size() > 0) {
            // Queue first, shuffle second, then setPosition(0), so playback starts at the first
            // song of the shuffled order.
            PlaybackQueue.setQueue(activity.songs, 0);
            PlaybackQueue.shuffleQueue();
            PlaybackQueue.setPosition(0);
            Intent playIntent = new Intent(activity.context, PlaybackService.class);
            playIntent.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
            activity.context.startService(playIntent);
            Toast.makeText(activity.context, R.string.shuffling_playlist, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
