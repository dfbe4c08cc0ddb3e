/*
 * Replaces the playback queue with all of the artist's songs, starts at the tapped row, starts
 * PlaybackService playing and opens PlayerActivity.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

import io.realm.RealmList;

class ArtistSongClickListener implements AdapterView.OnItemClickListener {

    final ArtistActivity artistActivity;

    ArtistSongClickListener(ArtistActivity artistActivity) {
        this.artistActivity = artistActivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        RealmList queue = new RealmList();
        // The tapped position is reused as the queue index, so row order must match the songs
        // order; e.g. the third row starts playback at index 2.
        queue.addAll(artistActivity.realm.copyFromRealm(artistActivity.songs.subList(0, artistActivity.songs.size())));

        PlaybackQueue.setQueue(queue, position);
        Intent i = new Intent(artistActivity.context, PlaybackService.class);
        i.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
        artistActivity.startService(i);
        artistActivity.startActivity(new Intent(artistActivity.context, PlayerActivity.class));
    }
}
