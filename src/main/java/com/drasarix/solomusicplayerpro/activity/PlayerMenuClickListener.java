/*
 * Handles the player screen's popup menu. It can save the queue to a playlist, clear the queue,
 * open car mode, or set or show the sleep timer. Returning true marks an item as consumed; unknown
 * ids return false.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.SleepTimer;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.codetroopers.betterpickers.hmspicker.HmsPickerBuilder;

class PlayerMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    final PlayerActivity activity;

    PlayerMenuClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save_queue:
                activity.addToPlaylist();
                return true;
            // Clearing resets the queue, stops playback and closes the player, since nothing
            // remains to show.
            case R.id.clear_queue:
                PlaybackQueue.resetQueue();
                activity.stopPlayback();
                activity.finish();
                return true;
            case R.id.sleep:
                // With no timer flagged, an hours-minutes-seconds picker is shown; otherwise the
                // existing timer's dialog is shown instead.
                if (!GeneralPreferences.getSleepTimerFlag(activity.context)) {
                    HmsPickerBuilder timerPicker = new HmsPickerBuilder()
                            .setFragmentManager(activity.getSupportFragmentManager())
                            .setStyleResId(R.style.BetterPickersDialogFragment);
                    timerPicker.show();
                    // SleepTimerSetListener receives the chosen duration and reaches the activity
                    // back through this listener.
                    timerPicker.addHmsPickerDialogHandler(new SleepTimerSetListener(this));
                    return true;
                } else {
                    SleepTimer.showSleepTimerDialog(activity.context);
                    return true;
                }
            case R.id.car_mode:
                activity.startActivity(new Intent(activity.context, CarModeActivity.class));
                return true;
        }
        return false;
    }
}
