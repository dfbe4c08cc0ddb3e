package com.drasarix.solomusicplayerpro;

import android.content.Context;
import android.widget.Toast;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

/**
 * Stop handler: clears the stored timer, cancels the alarm, and tells the service to drop its
 * timer if the service is running, then closes the dialog.
 */
final class SleepTimerCancelCallback implements v {

    final Context context;

    SleepTimerCancelCallback(Context context) {
        this.context = context;
    }

    @Override
    public void a(h dialog, c which) {

        GeneralPreferences.clearSleepTimer(context);
        SleepTimer.cancelSleepTimer();
        // The service instance is asked for only when isRunning() reports true.
        if (PlaybackService.isRunning()) {
            PlaybackService playbackService = PlaybackService.getInstance();
            playbackService.unregisterSleepTimer();
        }
        Toast.makeText(context, R.string.timer_stopped, Toast.LENGTH_SHORT).show();

        dialog.dismiss();
    }
}
