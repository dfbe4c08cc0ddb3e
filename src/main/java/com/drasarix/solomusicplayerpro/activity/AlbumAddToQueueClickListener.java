package com.drasarix.solomusicplayerpro.activity;

import android.view.View;
import android.widget.Toast;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;

import java.util.List;

import io.realm.RealmList;

/**
 * Appends the album's songs to the playback queue without starting playback.
 */
class AlbumAddToQueueClickListener implements View.OnClickListener {
    final AlbumActivity activity;

    AlbumAddToQueueClickListener(AlbumActivity albumActivity) {
        activity = albumActivity;
    }

    @Override
    public void onClick(View view) {
        // An empty album does nothing and shows no toast.
        if (activity.songs.size() > 0) {
            RealmList copiedResults = new RealmList();
            List results2 = activity.songs;
            // The range covers the whole album, from index 0 up to its size.
            List songsList = results2.subList(0, activity.songs.size());
            // The queue receives a new list rather than the album's own list object.
            copiedResults.addAll(activity.realm.copyFromRealm(songsList));
            PlaybackQueue.insertSongs(copiedResults, 0);
            Toast.makeText(activity.context, R.string.add_to_q_album, Toast.LENGTH_SHORT).show();
        }
    }
}
