/*
 * When clicked with a non-empty album, this replaces the playback queue with the album's songs in
 * shuffled order. It then asks PlaybackService to play and shows a toast. An empty album does
 * nothing.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

import io.realm.RealmList;

class AlbumShuffleClickListener implements View.OnClickListener {

    final AlbumActivity activity;

    AlbumShuffleClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.songs.size() > 0) {
            RealmList songs = new RealmList();
            // copyFromRealm gives unmanaged copies, so the queue does not hold live Realm objects;
            // subList(0, size) spans the whole list.
            songs.addAll(activity.realm.copyFromRealm(activity.songs.subList(0, activity.songs.size())));
            PlaybackQueue.setQueue(songs, 0);
            PlaybackQueue.shuffleQueue();
            // The position is reset after the shuffle so playback begins at the head of the
            // shuffled order.
            PlaybackQueue.setPosition(0);

            Intent intent = new Intent(activity.context, PlaybackService.class);
            intent.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
            activity.context.startService(intent);

            Toast.makeText(activity.context, R.string.shuffling_album, Toast.LENGTH_SHORT).show();
        }
    }
}
