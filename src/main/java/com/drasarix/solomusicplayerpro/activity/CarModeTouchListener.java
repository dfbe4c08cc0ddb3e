/*
 * Restarts the car-mode immersive-mode timer whenever the attached view is touched.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Every touch calls scheduleImmersiveMode with 3000, whatever the action.
 */
class CarModeTouchListener implements View.OnTouchListener {
    final CarModeActivity activity;

    CarModeTouchListener(CarModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.scheduleImmersiveMode(3000);
        // Returning false leaves the event unconsumed, so the view's own click and long-click
        // handling still runs.
        return false;
    }
}
