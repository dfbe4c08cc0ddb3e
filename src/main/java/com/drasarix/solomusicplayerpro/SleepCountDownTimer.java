/*
 * Shows the remaining sleep timer time in the dialog's text view on each tick. When the countdown
 * ends it clears the stored timer and closes the dialog.
 */
package com.drasarix.solomusicplayerpro;

import android.content.Context;
import android.os.CountDownTimer;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;

final class SleepCountDownTimer extends CountDownTimer {

    final MyTextView display;
    final Context context;
    final MaterialDialog dialog;


    SleepCountDownTimer(long millisInFuture, long countDownInterval, MyTextView countDownTextView, Context context, MaterialDialog dialog) {
        super(millisInFuture, countDownInterval);
        this.display = countDownTextView;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Example: 5,025,000 ms gives 1 hour with 1,425,000 left, then 23 minutes with 45,000
        // left, then 45 seconds, shown as "1 : 23 : 45". Minutes and seconds are not zero-padded,
        // so 61,000 ms shows "0 : 1 : 1".
        int hours = (int) (millisUntilFinished / (1000 * 60 * 60));
        int minutes = (int) (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((millisUntilFinished % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        display.setText(hours + " : " + minutes + " : " + seconds);
    }

    @Override
    public void onFinish() {

        display.setText("0 : 00 : 00");

        GeneralPreferences.clearSleepTimer(context);
        dialog.dismiss();
    }
}
