/*
 * Starts playback from a tapped row of the most-played list: the whole song list becomes the
 * queue, the service gets the play action, and the player screen opens.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

class MostPlayedItemClickListener implements AdapterView.OnItemClickListener {
    final MostPlayedPlaylistActivity activity;

    MostPlayedItemClickListener(MostPlayedPlaylistActivity mostplayedplaylistactivity) {
        activity = mostplayedplaylistactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The start index is the list position minus one, so a tap at position 1 starts the first
        // song and a tap at position 3 starts the third.
        PlaybackQueue.setQueue(activity.songs, i - 1);
        Intent serviceIntent = new Intent(activity.context, PlaybackService.class);
        serviceIntent.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
        activity.startService(serviceIntent);
        activity.startActivity(new Intent(activity.context, PlayerActivity.class));
    }
}
