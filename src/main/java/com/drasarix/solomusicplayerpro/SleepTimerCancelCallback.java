/*
 * Handles the sleep timer dialog's stop button. It clears the stored timer, cancels the alarm,
 * tells a running PlaybackService to drop its sleep timer, shows a toast and closes the dialog.
 */
package com.drasarix.solomusicplayerpro;

import android.content.Context;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

final class SleepTimerCancelCallback implements MaterialDialog.SingleButtonCallback {

    final Context context;

    SleepTimerCancelCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {

        GeneralPreferences.clearSleepTimer(context);
        SleepTimer.cancelSleepTimer();
        // getInstance is used only when the service reports that it is running.
        if (PlaybackService.isRunning()) {
            PlaybackService.getInstance().unregisterSleepTimer();
        }
        Toast.makeText(context, R.string.timer_stopped, Toast.LENGTH_SHORT).show();

        dialog.dismiss();
    }
}
