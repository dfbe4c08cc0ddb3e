package com.drasarix.solomusicplayerpro.activity;

import android.view.View;
import android.widget.Toast;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;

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
            // The range covers the whole album, from index 0 up to its size. The queue receives a
            // new list rather than the album's own list object.
            copiedResults.addAll(activity.realm.copyFromRealm(activity.songs.subList(0, activity.songs.size())));
            PlaybackQueue.insertSongs(copiedResults, 0);
            Toast.makeText(activity.context, R.string.add_to_q_album, Toast.LENGTH_SHORT).show();
        }
    }
}
