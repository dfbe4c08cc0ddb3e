/*
 * Appends copies of all the genre's songs to the playback queue through insertSongs and shows a
 * toast; it neither replaces the queue nor starts the playback service.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;
import android.widget.Toast;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;

import io.realm.RealmList;

class GenreQueueClickListener implements View.OnClickListener {
    final GenreActivity activity;

    GenreQueueClickListener(GenreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // There is no null check here, so the genre's songs list must exist when the button is
        // clicked.
        if (this.activity.songs.size() > 0) {
            RealmList songList = new RealmList();
            songList.addAll(activity.realm.copyFromRealm(activity.songs.subList(0, activity.songs.size())));
            PlaybackQueue.insertSongs(songList, 0);
            Toast.makeText(this.activity.context, R.string.add_to_q_genre, Toast.LENGTH_SHORT).show();
        }
    }
}
