/*
 * Dialog button callback on the launch screen: on press it records through the analytics tracker
 * that permission was not granted, then asks the launch activity to show its permission-denied
 * dialog.
 */
package com.drasarix.solomusicplayerpro.activity;

import com.drasarix.solomusicplayerpro.helper.AnalyticsTracker;

class LaunchConfirmCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final LaunchActivity activity;

    LaunchConfirmCallback(LaunchActivity launchactivity) {
        activity = launchactivity;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog materialdialog, com.afollestad.materialdialogs.DialogAction dialogaction) {
        AnalyticsTracker.trackPermissionNotGranted(activity.tracker);
        activity.showPermissionDeniedDialog();
    }
}
