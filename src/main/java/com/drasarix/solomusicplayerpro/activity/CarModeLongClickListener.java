/*
 * Turns a long press into CarModeActivity.sendPlayAction and returns true, consuming the event so
 * no regular click follows it.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;

class CarModeLongClickListener implements View.OnLongClickListener {
    final CarModeActivity activity;

    CarModeLongClickListener(CarModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.sendPlayAction();
        return true;
    }
}
