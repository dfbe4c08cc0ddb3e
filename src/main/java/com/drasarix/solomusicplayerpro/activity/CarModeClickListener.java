/*
 * Hands each click on the attached view to CarModeActivity.toggleSystemUi; the listener keeps no
 * state of its own.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;

class CarModeClickListener implements View.OnClickListener {
    final CarModeActivity activity;

    CarModeClickListener(CarModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleSystemUi();
    }
}
