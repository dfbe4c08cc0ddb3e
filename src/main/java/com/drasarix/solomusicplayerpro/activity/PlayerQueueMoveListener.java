/*
 * After a drag-and-drop in the player's queue list, this moves the song in PlaybackQueue and
 * redraws the list from the updated queue.
 */
package com.drasarix.solomusicplayerpro.activity;

import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.mobeta.android.dslv.DragSortListView;

class PlayerQueueMoveListener implements DragSortListView.DropListener {

    final PlayerActivity activity;

    PlayerQueueMoveListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void drop(int from, int to) {
        PlaybackQueue.moveSong(from, to);
        // The adapter is re-pointed at PlaybackQueue.queue rather than edited in place, then told
        // to redraw.
        activity.queueSongs = PlaybackQueue.queue;
        activity.queueAdapter.setSongs(activity.queueSongs);
        activity.queueAdapter.notifyDataSetChanged();
    }
}
