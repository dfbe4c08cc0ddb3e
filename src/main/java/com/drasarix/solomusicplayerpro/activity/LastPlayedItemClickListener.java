/*
 * Row click on the last-played list: the songs become the queue starting at the clicked song, the
 * PLAY action goes to the playback service, and the player screen opens on top.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

class LastPlayedItemClickListener implements AdapterView.OnItemClickListener {
    final LastPlayedPlaylistActivity activity;

    LastPlayedItemClickListener(LastPlayedPlaylistActivity activity) {
        this.activity = activity;
    }

    /**
     * For example, a click on row 3 queues the whole list with song index 2 as the starting point.
     */
    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // The clicked row position is shifted by one to get the song index.
        PlaybackQueue.setQueue(activity.songs, i - 1);
        Intent playIntent = new Intent(this.activity.context, PlaybackService.class);
        playIntent.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
        this.activity.startService(playIntent);
        this.activity.startActivity(new Intent(this.activity.context, PlayerActivity.class));
    }

}
