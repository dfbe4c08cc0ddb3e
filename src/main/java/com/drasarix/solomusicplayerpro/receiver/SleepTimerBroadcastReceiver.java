/*
 * Stops playback when the sleep-timer broadcast arrives. The action is compared without regard to
 * case. If the service is running, the receiver is unregistered, STOP is sent, and a toast is
 * shown. The stored timer is cleared in every case, even when nothing was playing.
 */
package com.drasarix.solomusicplayerpro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

public class SleepTimerBroadcastReceiver extends BroadcastReceiver {
    public SleepTimerBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase("com.drasarix.solomusicplayerpro.SLEEP_ALARM")) {
            if (PlaybackService.isRunning()) {
                // Unregistered before STOP is sent, so sleepTimerRegistered is false again when
                // the service shuts down.
                PlaybackService.getInstance().unregisterSleepTimer();
                Intent stop = new Intent(context, PlaybackService.class);
                stop.setAction("com.drasarix.solomusicplayerpro.action.STOP");
                context.startService(stop);
                Toast.makeText(context, R.string.music_stopped_by_timer, Toast.LENGTH_SHORT).show();
            }
            GeneralPreferences.clearSleepTimer(context);
        }
    }
}
