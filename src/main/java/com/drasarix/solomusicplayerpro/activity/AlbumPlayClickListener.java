/*
 * Plays an album from its first track on click. The album's songs are copied into a new list, set
 * as the playback queue at index 0, and the playback service is started with the play action; a
 * toast confirms. An empty album does nothing.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

import io.realm.RealmList;

class AlbumPlayClickListener implements View.OnClickListener {
    final AlbumActivity activity;

    AlbumPlayClickListener(AlbumActivity albumactivity) {
        activity = albumactivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.songs.size() > 0) {
            RealmList songList = new RealmList();
            // copyFromRealm gives unmanaged copies, so the queue does not depend on the activity's
            // Realm instance; subList(0, size) covers every song.
            songList.addAll(activity.realm.copyFromRealm(activity.songs.subList(0, activity.songs.size())));
            PlaybackQueue.setQueue(songList, 0);
            Intent serviceIntent = new Intent(activity.context, PlaybackService.class);
            serviceIntent.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
            activity.context.startService(serviceIntent);
            Toast.makeText(activity.context, R.string.playing_album, Toast.LENGTH_SHORT)
                  .show();
        }
    }
}
