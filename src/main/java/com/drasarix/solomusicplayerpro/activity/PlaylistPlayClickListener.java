/*
 * When the playlist has songs, this replaces the playback queue with them in playlist order.
 * Playback starts from the first song through a PLAY intent to PlaybackService, and a toast
 * confirms it. An empty playlist does nothing.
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

class PlaylistPlayClickListener implements View.OnClickListener {

    final PlaylistActivity activity;

    PlaylistPlayClickListener(PlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.playlistSongs.size() > 0) {
            RealmList songs = new RealmList();
            // Each PlaylistMember is unwrapped to its SongData, since the queue holds songs.
            for (PlaylistMember member : (Iterable<PlaylistMember>) activity.playlistSongs) {
                songs.add(member.getSong());
            }
            // Index 0 starts at the first song, without shuffling.
            PlaybackQueue.setQueue(songs, 0);

            Intent intent = new Intent(activity.context, PlaybackService.class);
            intent.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
            activity.context.startService(intent);

            Toast.makeText(activity.context, R.string.playing_playlist, Toast.LENGTH_SHORT).show();
        }
    }
}
