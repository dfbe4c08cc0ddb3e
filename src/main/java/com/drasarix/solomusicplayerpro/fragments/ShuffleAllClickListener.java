/*
 * Shuffles and plays the fragment's whole song list: it fills the queue, shuffles it, sets
 * position 0, starts PlaybackService with the PLAY action and shows a toast. A null or empty list
 * is ignored, with no service start and no toast.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

class ShuffleAllClickListener implements View.OnClickListener {

    final AllSongsFragment allSongsFragment;

    //constructor
    ShuffleAllClickListener(AllSongsFragment fragment){
        this.allSongsFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (allSongsFragment.songList != null && allSongsFragment.songList.size() > 0) {
            PlaybackQueue.setQueue(allSongsFragment.songList, 0);
            PlaybackQueue.shuffleQueue();
            // The position is set after shuffling, so playback begins at the head of the shuffled
            // order.
            PlaybackQueue.setPosition(0);

            // The service is started only once the queue is filled and shuffled, so the PLAY
            // intent finds it ready.
            Intent i = new Intent(allSongsFragment.activity, PlaybackService.class);
            i.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
            allSongsFragment.activity.startService(i);

            Toast.makeText(allSongsFragment.activity, R.string.shuffling_all_songs, Toast.LENGTH_SHORT).show();
        }
    }
}
