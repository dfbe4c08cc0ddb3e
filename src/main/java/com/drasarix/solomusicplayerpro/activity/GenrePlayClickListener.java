/*
 * Play button for a genre: when the genre has songs, copies of all of them become the whole queue
 * from index 0, the playback service gets the PLAY action, and a toast confirms.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

import io.realm.RealmList;

class GenrePlayClickListener implements View.OnClickListener {
    final GenreActivity activity;

    GenrePlayClickListener(GenreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.songs.size() > 0) {
            // The songs are copied out of Realm with copyFromRealm before queueing, so the queue
            // holds plain objects rather than ones tied to the activity's Realm instance.
            RealmList songList = new RealmList();
            songList.addAll(activity.realm.copyFromRealm(activity.songs.subList(0, activity.songs.size())));
            PlaybackQueue.setQueue(songList, 0);
            Intent playIntent = new Intent(this.activity.context, PlaybackService.class);
            playIntent.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
            this.activity.context.startService(playIntent);
            Toast.makeText(this.activity.context, R.string.playing_genre, Toast.LENGTH_SHORT).show();
        }
    }
}
