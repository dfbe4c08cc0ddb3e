/*
 * Play button for the favorites screen: when the list is non-empty, the favorite songs become the
 * whole queue starting at index 0, the PLAY action is sent to the playback service and a short
 * toast confirms it.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

class FavoritePlayClickListener implements View.OnClickListener {
    final FavoritePlaylistActivity activity;

    FavoritePlayClickListener(FavoritePlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty list does nothing, so an empty queue is never handed to the service from
        // here.
        if (activity.songs != null && activity.songs.size() > 0) {
            PlaybackQueue.setQueue(activity.songs, 0);
            Intent playIntent = new Intent(activity.context, PlaybackService.class);
            playIntent.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
            activity.context.startService(playIntent);
            Toast.makeText(activity.context, R.string.playing_playlist, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
