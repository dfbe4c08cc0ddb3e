/*
 * On a tap in the playlist list, this replaces the queue with the playlist's songs starting at the
 * tapped one. It then starts playback through PlaybackService and opens the player screen. Unlike
 * the buttons, it has no empty-list check.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drasarix.solomusicplayerpro.model.PlaylistMember;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

import io.realm.RealmList;

class PlaylistItemClickListener implements AdapterView.OnItemClickListener {

    final PlaylistActivity activity;

    PlaylistItemClickListener(PlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        RealmList songs = new RealmList();
        for (PlaylistMember member : (Iterable<PlaylistMember>) activity.playlistSongs) {
            songs.add(member.getSong());
        }

        // The start index is the list position minus one; tapping position 3 starts at song index
        // 2.
        PlaybackQueue.setQueue(songs, pos - 1);

        Intent intent = new Intent(activity.context, PlaybackService.class);
        intent.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
        activity.startService(intent);

        activity.startActivity(new Intent(activity.context, PlayerActivity.class));
    }
}
