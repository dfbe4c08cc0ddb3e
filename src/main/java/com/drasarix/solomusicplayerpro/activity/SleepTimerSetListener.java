/*
 * Receives the duration picked in the player's sleep-timer dialog. If the playback service is
 * running, it converts the duration to milliseconds, starts the timer, registers it with the
 * service, records an analytics event and confirms with a toast. Otherwise it only shows a longer
 * toast saying no timer was set.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.widget.Toast;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.SleepTimer;
import com.drasarix.solomusicplayerpro.helper.AnalyticsTracker;
import com.drasarix.solomusicplayerpro.service.PlaybackService;
import com.codetroopers.betterpickers.hmspicker.HmsPickerDialogFragment;

class SleepTimerSetListener implements HmsPickerDialogFragment.HmsPickerDialogHandlerV2 {

    final PlayerMenuClickListener menuListener;

    SleepTimerSetListener(PlayerMenuClickListener listener) {
        menuListener = listener;
    }

    @Override
    public void onDialogHmsSet(int reference, boolean isNegative, int hours, int minutes, int seconds) {
        // Without a running service nothing is started, since registerSleepTimer needs the service
        // instance.
        if (PlaybackService.isRunning()) {
            SleepTimer.startSleepTimer(
                    menuListener.activity.context,
                    ((hours * 60 + minutes) * 60 + seconds) * 1000);
            PlaybackService.getInstance().registerSleepTimer();
            AnalyticsTracker.trackTimerActivated(menuListener.activity.analyticsTracker);
            Toast.makeText(menuListener.activity.context, R.string.timer_set, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(menuListener.activity.context, R.string.timer_not_set, Toast.LENGTH_LONG).show();
        }
    }
}
