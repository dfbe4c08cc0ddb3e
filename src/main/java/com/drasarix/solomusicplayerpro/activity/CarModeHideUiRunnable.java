/*
 * Hides the status and navigation bars on the car mode activity's content view when run.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.annotation.SuppressLint;
import android.view.View;

class CarModeHideUiRunnable implements Runnable {
    final CarModeActivity activity;

    CarModeHideUiRunnable(CarModeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void run() {
        // IMMERSIVE_STICKY lets the bars reappear briefly on a swipe and then hide again; the
        // LAYOUT flags keep content laid out as if the bars were gone, so it doesn't jump.
        activity.mContentView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}
