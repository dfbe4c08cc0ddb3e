/*
 * Starts, cancels and displays the sleep timer. startSleepTimer stores the flag and the start and
 * end times in GeneralPreferences on the elapsed-realtime clock. It then schedules a wakeup alarm
 * that broadcasts SLEEP_ALARM to SleepTimerBroadcastReceiver at the end time. cancelSleepTimer
 * cancels that alarm. showSleepTimerDialog counts down the time left, read from the stored end
 * time, in a dialog with a stop button.
 */
package com.drasarix.solomusicplayerpro;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.receiver.SleepTimerBroadcastReceiver;

public class SleepTimer {

    /**
     * Kept from the last startSleepTimer so that cancelSleepTimer can cancel the same alarm; in a
     * fresh process they are null and cancel does nothing.
     */
    static PendingIntent alarmIntent;
    static AlarmManager alarmManager;

    public static void startSleepTimer(Context context, long timerDuration) {

        GeneralPreferences.setSleepTimerFlag(context, true);

        // Elapsed realtime keeps counting during deep sleep and ignores wall-clock changes,
        // matching the ELAPSED_REALTIME_WAKEUP alarm type below.
        long startTime = SystemClock.elapsedRealtime();
        GeneralPreferences.setSleepTimerStartTime(context, startTime);

        long endTime = startTime + timerDuration;
        GeneralPreferences.setSleepTimerEndTime(context, endTime);

        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, SleepTimerBroadcastReceiver.class);
        intent.setAction("com.drasarix.solomusicplayerpro.SLEEP_ALARM");
        // Request code 0 and the same intent give every start the same PendingIntent, so
        // scheduling again replaces the previous alarm instead of adding a second one.
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, endTime, alarmIntent);
    }

    public static void cancelSleepTimer() {
        if (alarmManager != null)
            alarmManager.cancel(alarmIntent);
    }

    public static void showSleepTimerDialog(Context context) {

        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .backgroundColorRes(R.color.gray4)
                .title(R.string.timer_running)
                .customView(R.layout.sleep_timer_text, false)
                .positiveText(R.string.stop)
                .positiveColor(ThemeHelper.currentTheme.getAccentColor())
                .onPositive(new SleepTimerCancelCallback(context))
                .negativeText(R.string.cancel)
                .negativeColorRes(R.color.gray3)
                .onNegative(new NoOpDialogCallback())
                .build();

        View dView = dialog.getCustomView();

        // Without the custom view there is nowhere to show the countdown, so neither the timer nor
        // the dialog is started.
        if (dView != null) {
            MyTextView countDownTextView = (MyTextView) dView.findViewById(R.id.timer_string);

            // Example: stored end 600,000 and current elapsed time 450,000 leave 150,000 ms, shown
            // as "0 : 2 : 30" on the first tick.
            long timerTime = GeneralPreferences.getSleepTimerEndTime(context) - SystemClock.elapsedRealtime();

            CountDownTimer countDownTimer = new SleepCountDownTimer(timerTime, 1000, countDownTextView, context, dialog);
            countDownTimer.start();

            dialog.show();
        }
    }

}
