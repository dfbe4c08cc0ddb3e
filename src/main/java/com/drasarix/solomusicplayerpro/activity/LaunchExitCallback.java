package com.drasarix.solomusicplayerpro.activity;

/**
 * Closes the launch activity when this dialog button is pressed.
 */
class LaunchExitCallback implements com.afollestad.materialdialogs.v {
    final LaunchActivity activity;

    LaunchExitCallback(LaunchActivity launchactivity) {
        activity = launchactivity;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h materialdialog, com.afollestad.materialdialogs.c dialogaction) {
        activity.finish();
    }
}
