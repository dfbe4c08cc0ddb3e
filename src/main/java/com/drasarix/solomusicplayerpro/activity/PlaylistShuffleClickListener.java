/*
 * This is like the play button but shuffles: the queue gets the playlist's songs, is shuffled and
 * repositioned to 0. PlaybackService is then sent PLAY and a toast is shown. An empty playlist
 * does nothing.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.model.PlaylistMember;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

import io.realm.RealmList;

class PlaylistShuffleClickListener implements View.OnClickListener {

    final PlaylistActivity activity;

    PlaylistShuffleClickListener(PlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.playlistSongs.size() > 0) {
            RealmList songs = new RealmList();
            for (PlaylistMember member : (Iterable<PlaylistMember>) activity.playlistSongs) {
                songs.add(member.getSong());
            }
            PlaybackQueue.setQueue(songs, 0);
            // The shuffle happens after setQueue, so it reorders the newly set songs.
            PlaybackQueue.shuffleQueue();
            // The position is reset so playback starts at the head of the shuffled order.
            PlaybackQueue.setPosition(0);

            Intent intent = new Intent(activity.context, PlaybackService.class);
            intent.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
            activity.context.startService(intent);

            Toast.makeText(activity.context, R.string.shuffling_playlist, Toast.LENGTH_SHORT).show();
        }
    }
}
