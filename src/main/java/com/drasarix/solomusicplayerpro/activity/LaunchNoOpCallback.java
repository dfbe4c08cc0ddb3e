/*
 * Dialog button callback whose onClick is empty, so pressing its button triggers no action from
 * this code beyond what the dialog itself does.
 */
package com.drasarix.solomusicplayerpro.activity;

class LaunchNoOpCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final LaunchActivity activity;

    LaunchNoOpCallback(LaunchActivity launchactivity) {
        activity = launchactivity;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog materialdialog, com.afollestad.materialdialogs.DialogAction dialogaction) {
    }
}
