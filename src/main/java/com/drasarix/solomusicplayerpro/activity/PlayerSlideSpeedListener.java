/*
 * Drag-scroll speed profile for the player's queue list.
 */
package com.drasarix.solomusicplayerpro.activity;

import com.mobeta.android.dslv.DragSortListView;

class PlayerSlideSpeedListener implements DragSortListView.DragScrollProfile {

    final PlayerActivity activity;

    PlayerSlideSpeedListener(PlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Below a ratio of 0.8 the speed is linear, e.g. 0.5 gives 5; above it, the speed jumps to the
     * item count divided by 0.01, so 20 queued songs give 2000.
     */
    @Override
    public float getSpeed(float slideRatio, long dropDuration) {
        // scroll speed while dragging an item
        return (slideRatio > 0.8f) ? ((float) activity.queueAdapter.getCount()) / 0.01f : 10.0f * slideRatio;
    }
}
