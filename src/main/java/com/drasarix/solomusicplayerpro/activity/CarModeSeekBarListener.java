/*
 * Drives seeking from the car-mode seek bar. Starting a drag stops progress updates and sets
 * isTouching. Every change stores progress in the static pendingSeekProgress. Release seeks to
 * that value and clears isTouching.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.widget.SeekBar;

import com.drasarix.solomusicplayerpro.helper.Utils;

class CarModeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final CarModeActivity activity;

    CarModeSeekBarListener(CarModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        CarModeActivity.pendingSeekProgress = progress;

        if (activity.isTouching) {
            // Progress counts 100 ms steps, so progress 1234 is shown as 123400 ms.
            activity.mCurrentDurationText.setText(Utils.formatDuration(progress * 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.stopProgressUpdates();
        activity.isTouching = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.seekToProgress(CarModeActivity.pendingSeekProgress);
        activity.isTouching = false;
    }
}
