/*
 * Plays the most-played list in shuffled order: the list is loaded as the queue, shuffled, then
 * the service is started with the play action and a toast confirms; a null or empty list is
 * ignored.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

class MostPlayedShuffleClickListener implements View.OnClickListener {
    final MostPlayedPlaylistActivity activity;

    MostPlayedShuffleClickListener(MostPlayedPlaylistActivity mostplayedplaylistactivity) {
        activity = mostplayedplaylistactivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.songs != null && activity.songs.size() > 0) {
            PlaybackQueue.setQueue(activity.songs, 0);
            PlaybackQueue.shuffleQueue();
            // After shuffling the position is set to 0 again, so playback begins with the first
            // song of the shuffled order.
            PlaybackQueue.setPosition(0);
            Intent serviceIntent = new Intent(activity.context, PlaybackService.class);
            serviceIntent.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
            activity.context.startService(serviceIntent);
            Toast.makeText(activity.context, R.string.shuffling_playlist, Toast.LENGTH_SHORT).show();
        }
    }
}
