/*
 * Links the player's seek arc to playback: touch start stops progress updates and marks a seek in
 * progress, each change stores the arc value in the static pendingSeekProgress, and release seeks
 * to the last stored value and clears the flag.
 */
package com.drasarix.solomusicplayerpro.activity;

import com.drasarix.solomusicplayerpro.helper.Utils;
import com.triggertrap.seekarc.SeekArc;

class PlayerSeekArcListener implements com.triggertrap.seekarc.SeekArc.OnSeekArcChangeListener {
    final PlayerActivity activity;

    PlayerSeekArcListener(PlayerActivity playeractivity) {
        activity = playeractivity;
    }

    @Override
    public void onStopTrackingTouch(SeekArc seekarc) {
        // The seek uses the static field rather than the arc argument, so it takes the last value
        // recorded by onProgressChanged.
        activity.seekTo(PlayerActivity.pendingSeekProgress);
        activity.seekInProgress = false;
    }

    @Override
    public void onStartTrackingTouch(SeekArc seekarc) {
        activity.stopProgressUpdates();
        activity.seekInProgress = true;
    }

    @Override
    public void onProgressChanged(SeekArc seekarc, int progress, boolean fromUser) {
        // Every change is recorded, but the text updates only mid-drag. Progress 450 shows 45000
        // ms.
        PlayerActivity.pendingSeekProgress = progress;
        if (activity.seekInProgress) {
            // the arc's progress counts steps of 100 ms
            activity.mDurationText.setText((new StringBuilder()).append(Utils.formatDuration(progress * 100)).append(" | ").append(activity.durationLabel).toString());
        }
    }
}
