/*
 * Plays a tapped recently added song: the fragment's recently added list becomes the playback
 * queue starting at the tapped position, PlaybackService gets a PLAY action, and PlayerActivity is
 * opened.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.content.Intent;
import android.view.View;

import com.drasarix.solomusicplayerpro.activity.PlayerActivity;
import com.drasarix.solomusicplayerpro.service.PlaybackService;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;

class RecentlyAddedSongClickListener implements OnItemClickListener {
  final HomeFragment fragment;

  RecentlyAddedSongClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemClick(View view, int position) {
    // With an empty list the tap is ignored and no service or activity is started.
    if (fragment.recentlyAddedSongs.size() > 0) {
      PlaybackQueue.setQueue(fragment.recentlyAddedSongs, position);
      Intent playbackIntent = new Intent(fragment.context, PlaybackService.class);
      playbackIntent.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
      fragment.context.startService(playbackIntent);
      Intent playerIntent = new Intent(fragment.context, PlayerActivity.class);
      fragment.startActivity(playerIntent);
    }
  }
}
