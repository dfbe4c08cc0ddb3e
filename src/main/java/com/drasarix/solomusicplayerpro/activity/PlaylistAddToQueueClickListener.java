/*
 * When the playlist has songs, this unwraps each member into its song and inserts them all into
 * the playback queue, then shows a toast.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;
import android.widget.Toast;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.model.PlaylistMember;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;

import io.realm.RealmList;

class PlaylistAddToQueueClickListener implements View.OnClickListener {

    final PlaylistActivity activity;

    PlaylistAddToQueueClickListener(PlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.playlistSongs.size() > 0) {
            RealmList songs = new RealmList();
            for (PlaylistMember member : (Iterable<PlaylistMember>) activity.playlistSongs) {
                songs.add(member.getSong());
            }
            // The argument 0 is the same one the song menu's add-to-queue item passes, whereas
            // play next passes 1.
            PlaybackQueue.insertSongs(songs, 0);

            Toast.makeText(activity.context, R.string.add_to_q_playlist, Toast.LENGTH_SHORT).show();
        }
    }
}
