package com.drasarix.solomusicplayerpro.activity;

/**
 * Holds the activity strongly, so a pending post keeps it alive until it runs.
 */
class ResetControlsRunnable implements Runnable {
    final CarModeActivity activity;

    ResetControlsRunnable(CarModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.enterImmersiveMode();
    }
}
