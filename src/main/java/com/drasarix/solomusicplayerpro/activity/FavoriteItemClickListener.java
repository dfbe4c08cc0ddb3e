/*
 * Plays the tapped favorite. It loads the activity's songs into PlaybackQueue at the chosen index,
 * sends the PLAY action to PlaybackService, then opens PlayerActivity.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {

    final FavoritePlaylistActivity activity;

    FavoriteItemClickListener(FavoritePlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is shifted down by one, so tapping position 3 queues from songs index
        // 2, and position 0 passes -1.
        PlaybackQueue.setQueue(activity.songs, position-1);
        Intent intent = new Intent(activity.context, PlaybackService.class);
        intent.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
        activity.startService(intent);
        Intent playerIntent = new Intent(activity.context, PlayerActivity.class);
        activity.startActivity(playerIntent);
    }
}
