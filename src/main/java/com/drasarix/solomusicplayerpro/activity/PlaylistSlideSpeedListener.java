/*
 * Drag-scroll speed profile for the playlist's song list.
 */
package com.drasarix.solomusicplayerpro.activity;

import com.mobeta.android.dslv.DragSortListView;

class PlaylistSlideSpeedListener implements DragSortListView.DragScrollProfile {

    final PlaylistActivity activity;

    PlaylistSlideSpeedListener(PlaylistActivity activity) {
        this.activity = activity;
    }

    /**
     * Below a ratio of 0.8 the speed is 10 times the ratio, e.g. 0.5 gives 5; above it, the speed
     * is the row count divided by 0.05, so 20 rows give 400.
     */
    @Override
    public float getSpeed(float slideRatio, long dropDuration) {
        // scroll speed while dragging an item
        return (slideRatio > 0.8f) ? ((float) activity.adapter.getCount()) / 0.05f : 10.0f * slideRatio;
    }
}
