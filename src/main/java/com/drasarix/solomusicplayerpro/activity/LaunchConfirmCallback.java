package com.drasarix.solomusicplayerpro.activity;

import com.drasarix.solomusicplayerpro.helper.AnalyticsTracker;

class LaunchConfirmCallback implements com.afollestad.materialdialogs.v {
    final LaunchActivity activity;

    LaunchConfirmCallback(LaunchActivity launchactivity) {
        activity = launchactivity;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h materialdialog, com.afollestad.materialdialogs.c dialogaction) {
        // The refusal is logged first, then the permission-denied dialog is shown.
        AnalyticsTracker.trackPermissionNotGranted(activity.tracker);
        activity.showPermissionDeniedDialog();
    }
}
