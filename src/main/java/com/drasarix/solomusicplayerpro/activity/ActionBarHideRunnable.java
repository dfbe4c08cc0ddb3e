package com.drasarix.solomusicplayerpro.activity;

class ActionBarHideRunnable implements Runnable {
    final CarModeActivity activity;

    ActionBarHideRunnable(CarModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getSupportActionBar() may return null; the guard skips the call in that case.
        android.support.v7.app.ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();
    }
}
