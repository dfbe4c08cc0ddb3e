/*
 * Jumps playback to a tapped queue entry: clears the activity's showingQueue flag, moves the queue
 * position to the tapped index, refreshes the player UI, then starts the service with the play
 * action.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

class PlayerQueueItemClickListener implements AdapterView.OnItemClickListener {
    final PlayerActivity activity;

    PlayerQueueItemClickListener(PlayerActivity playeractivity) {
        activity = playeractivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        activity.showingQueue = false;
        PlaybackQueue.setPosition(i);
        activity.updateUi();
        Intent serviceIntent = new Intent(activity.context, PlaybackService.class);
        serviceIntent.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
        activity.startService(serviceIntent);
    }
}
