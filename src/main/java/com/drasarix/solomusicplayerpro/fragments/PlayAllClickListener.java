/*
 * Plays the fragment's whole song list by handing it to PlaybackQueue.setQueue with 0, starting
 * PlaybackService with the PLAY action and showing a short toast. The list and activity are read
 * from the fragment at click time.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

class PlayAllClickListener implements View.OnClickListener {

    final AllSongsFragment allSongsFragment;

    //constructor
    PlayAllClickListener(AllSongsFragment fragment){
        this.allSongsFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null or empty list does nothing, so the service is never started by this path without
        // songs to queue.
        if (allSongsFragment.songList != null && allSongsFragment.songList.size() > 0) {
            PlaybackQueue.setQueue(allSongsFragment.songList, 0);

            // The queue is filled first, so it is already in place when the service receives the
            // PLAY intent.
            Intent i = new Intent(allSongsFragment.activity, PlaybackService.class);
            i.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
            allSongsFragment.activity.startService(i);

            Toast.makeText(allSongsFragment.activity, R.string.playing_all_songs, Toast.LENGTH_SHORT).show();
        }
    }
}
