/*
 * Replaces the playback queue with the recently added songs, starting at the first one. It then
 * starts the playback service with the PLAY action and shows a toast.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

class PlayAllClickListener implements View.OnClickListener {
    final RecentlyAddedPlaylistActivity activity;

    PlayAllClickListener(RecentlyAddedPlaylistActivity recentlyAddedPlaylistActivity) {
        activity = recentlyAddedPlaylistActivity;
    }

    @Override
    public void onClick(View view) {
        // With a null or empty list the tap does nothing: the queue stays the same, no service
        // call is made and no toast appears.
        if (activity.songs != null && activity.songs.size() > 0) {
            // The queue is set before the service starts, so PLAY acts on the new list and index
            // 0.
            PlaybackQueue.setQueue(activity.songs, 0);
            Intent intent = new Intent(activity.activityContext, PlaybackService.class);
            intent.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
            activity.activityContext.startService(intent);
            Toast.makeText(activity.activityContext, R.string.playing_playlist, Toast.LENGTH_SHORT).show();
        }
    }
}
