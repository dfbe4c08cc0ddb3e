/*
 * Starts playback of the recently added list at the tapped row and opens the player screen.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

class RecentlyAddedItemClickListener implements AdapterView.OnItemClickListener {
    final RecentlyAddedPlaylistActivity activity;

    RecentlyAddedItemClickListener(RecentlyAddedPlaylistActivity recentlyAddedPlaylistActivity) {
        activity = recentlyAddedPlaylistActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // The start index is one less than the row position passed in, so a tap on row 3 starts
        // the queue at song index 2.
        PlaybackQueue.setQueue(activity.songs, i - 1);
        Intent intent = new Intent(activity.activityContext, PlaybackService.class);
        intent.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
        // The service gets the PLAY action after the queue is set, and the player screen opens
        // after that.
        activity.startService(intent);
        activity.startActivity(new Intent(activity.activityContext, PlayerActivity.class));
    }
}
