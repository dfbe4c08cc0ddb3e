/*
 * Updates the car-mode elapsed time and seek bar from PlaybackService and reposts itself every 100
 * ms while playback moves. When the service is not running, it removes activity.progressRunnable
 * from progressHandler and clears progressRunning.
 */
package com.drasarix.solomusicplayerpro.activity;

import com.drasarix.solomusicplayerpro.helper.Utils;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

class ProgressUpdateRunnable implements Runnable {
    final CarModeActivity activity;

    ProgressUpdateRunnable(CarModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PlaybackService.isRunning()) {
            int currentPosition = PlaybackService.getInstance().getPosition();
            activity.mCurrentDurationText.setText(Utils.formatDuration(currentPosition));

            if (currentPosition >= activity.totalDurationMs)
                activity.mSeekBar.setProgress(0);

            // Seek bar units are 100 ms, so 45,300 ms gives progress 453. At or past
            // totalDurationMs, the bar resets to 0 and nothing is reposted.
            if (currentPosition < activity.totalDurationMs && currentPosition > 0) {
                int progress = currentPosition / 100;
                activity.mSeekBar.setProgress(progress);
                activity.progressHandler.postDelayed(this, 100);
                activity.progressRunning = true;
            } else if (currentPosition == 0 && PlaybackService.isActive()) {
                activity.progressHandler.postDelayed(this, 100);
                activity.progressRunning = true;
            }
        } else {
            activity.progressHandler.removeCallbacks(activity.progressRunnable);
            activity.progressRunning = false;
        }
    }
}
