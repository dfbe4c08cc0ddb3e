package com.drasarix.solomusicplayerpro.activity;

/**
 * Dialog button callback with an empty body, so pressing that button runs no app code.
 */
class LaunchNoOpCallback implements com.afollestad.materialdialogs.v {
    final LaunchActivity activity;

    LaunchNoOpCallback(LaunchActivity launchactivity) {
        activity = launchactivity;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h materialdialog, com.afollestad.materialdialogs.c dialogaction) {
    }
}
