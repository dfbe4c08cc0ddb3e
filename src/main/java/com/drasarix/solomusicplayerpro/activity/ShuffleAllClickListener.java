/*
 * Puts the recently added songs into the playback queue in shuffled order and starts playback from
 * the first song of that order.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

class ShuffleAllClickListener implements View.OnClickListener {
    final RecentlyAddedPlaylistActivity activity;

    ShuffleAllClickListener(RecentlyAddedPlaylistActivity recentlyAddedPlaylistActivity) {
        activity = recentlyAddedPlaylistActivity;
    }

    @Override
    public void onClick(View view) {
        // With a null or empty list nothing happens, with no toast.
        if (activity.songs != null && activity.songs.size() > 0) {
            PlaybackQueue.setQueue(activity.songs, 0);
            // The queue is shuffled after setQueue has loaded the list.
            PlaybackQueue.shuffleQueue();
            // After the shuffle the position is set back to 0, so playback begins at whatever song
            // now comes first rather than at a song chosen before the shuffle.
            PlaybackQueue.setPosition(0);
            Intent intent = new Intent(activity.activityContext, PlaybackService.class);
            intent.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
            activity.activityContext.startService(intent);
            Toast.makeText(activity.activityContext, R.string.shuffling_playlist, Toast.LENGTH_SHORT).show();
        }
    }
}
