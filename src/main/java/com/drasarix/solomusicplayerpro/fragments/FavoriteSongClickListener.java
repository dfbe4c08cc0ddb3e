/*
 * Plays a tapped favourite song: the fragment's favourite songs become the playback queue starting
 * at the tapped position, PlaybackService gets a PLAY action, and PlayerActivity is opened.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.content.Intent;
import android.view.View;

import com.drasarix.solomusicplayerpro.activity.PlayerActivity;
import com.drasarix.solomusicplayerpro.service.PlaybackService;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;

class FavoriteSongClickListener implements OnItemClickListener {
  final HomeFragment fragment;

  FavoriteSongClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemClick(View view, int position) {
    // With an empty favourites list the tap is ignored, so neither the service nor the player
    // screen is started.
    if (fragment.favoriteSongs.size() > 0) {
      PlaybackQueue.setQueue(fragment.favoriteSongs, position);
      Intent playbackIntent = new Intent(fragment.context, PlaybackService.class);
      playbackIntent.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
      fragment.context.startService(playbackIntent);
      Intent playerIntent = new Intent(fragment.context, PlayerActivity.class);
      fragment.startActivity(playerIntent);
    }
  }
}
