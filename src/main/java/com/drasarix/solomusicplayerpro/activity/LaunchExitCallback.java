/*
 * Dialog button callback that ends the launch activity by calling finish when its button is
 * pressed, leaving the launch screen.
 */
package com.drasarix.solomusicplayerpro.activity;

class LaunchExitCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final LaunchActivity activity;

    LaunchExitCallback(LaunchActivity launchactivity) {
        activity = launchactivity;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog materialdialog, com.afollestad.materialdialogs.DialogAction dialogaction) {
        activity.finish();
    }
}
