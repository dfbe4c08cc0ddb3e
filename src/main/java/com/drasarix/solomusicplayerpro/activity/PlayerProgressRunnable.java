/*
 * Refreshes the player's elapsed-time label and seek arc, rescheduling itself every 100 ms on the
 * activity's progress handler and keeping progressRunning in step with whether a run is pending.
 */
package com.drasarix.solomusicplayerpro.activity;

import com.drasarix.solomusicplayerpro.helper.Utils;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

 class PlayerProgressRunnable implements Runnable {
     final PlayerActivity activity;

    PlayerProgressRunnable(PlayerActivity playeractivity) {
        activity = playeractivity;
    }

    @Override
    public void run() {
        // With the service not running, pending runs are removed and the flag cleared, which ends
        // the loop.
        if (!PlaybackService.isRunning()) {
            activity.progressHandler.removeCallbacks(activity.progressRunnable);
            activity.progressRunning = false;
        } else {
            int position = PlaybackService.getInstance().getPosition();
            activity.mDurationText.setText((new StringBuilder()).append(Utils.formatDuration(position)).append(" | ").append(activity.durationLabel).toString());
            if (position >= activity.songDuration) {
                activity.mSeekArc.setProgress(0);
            }
            // The arc counts 100 ms steps, so 45,300 ms sets 453. Positions inside the song
            // reschedule; position 0 keeps polling only while the service is active; at or past
            // the duration the arc resets and nothing is rescheduled.
            if (position < activity.songDuration && position > 0) {
                activity.mSeekArc.setProgress(position / 100);
                activity.progressHandler.postDelayed(this, 100L);
                activity.progressRunning = true;
            } else if (position == 0 && PlaybackService.isActive()) {
                activity.progressHandler.postDelayed(this, 100L);
                activity.progressRunning = true;
            }
        }
    }
}
