/*
 * Called when a row is removed from the player's queue list. It drops the song from PlaybackQueue
 * and refreshes the adapter. An empty queue stops playback and closes the screen. Removing the
 * playing song restarts playback if the service is active and asks the activity to scroll.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;

import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;
import com.mobeta.android.dslv.DragSortListView;

class PlayerQueueRemoveListener implements DragSortListView.RemoveListener {

    final PlayerActivity activity;

    PlayerQueueRemoveListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void remove(int position) {
        // The position is read before removal so the comparison below uses the index that was
        // playing.
        int pos = PlaybackQueue.getPosition();
        PlaybackQueue.removeSong(position);
        activity.queueSongs = PlaybackQueue.queue;
        activity.queueAdapter.setSongs(activity.queueSongs);
        activity.queueAdapter.notifyDataSetChanged();

        if (activity.queueSongs == null || activity.queueSongs.isEmpty()) {
            activity.stopPlayback();
            activity.finish();
        } else if (position == pos) {
            if (PlaybackService.isActive()) {
                Intent intent = new Intent(activity.context, PlaybackService.class);
                intent.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
                activity.startService(intent);
            }
            // The flag is set whether or not the service was active.
            activity.queueScrollPending = true;
        }
    }
}
