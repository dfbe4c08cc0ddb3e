package com.drasarix.solomusicplayerpro.activity;

class ActionBarHideRunnable implements Runnable {
    final CarModeActivity activity;

    ActionBarHideRunnable(CarModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // g() may return null; the guard skips the call in that case.
        android.support.v7.a.a actionBar = activity.g();
        if (actionBar != null)
            actionBar.b();
    }
}
