/*
 * Handles a tap by passing every song in the all-songs fragment's list to
 * PlaybackQueue.insertSongs with 0, then shows a short toast. The fragment is kept, so its list
 * and activity are read at click time rather than when the listener is built.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.view.View;
import android.widget.Toast;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;

class AddAllToQueueClickListener implements View.OnClickListener {

    final AllSongsFragment allSongsFragment;

    //constructor
    AddAllToQueueClickListener(AllSongsFragment fragment){
        this.allSongsFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null or empty list is skipped with no toast, so a tap before any songs are loaded does
        // nothing.
        if (allSongsFragment.songList != null && allSongsFragment.songList.size() > 0) {
            PlaybackQueue.insertSongs(allSongsFragment.songList, 0);

            Toast.makeText(allSongsFragment.activity, R.string.add_to_q_all_songs, Toast.LENGTH_SHORT).show();
        }
    }

}
