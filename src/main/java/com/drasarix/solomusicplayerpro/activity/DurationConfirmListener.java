/*
 * Applies the song duration threshold confirmed in the settings dialog. It saves the seconds
 * value, tells listeners of the preference change, updates the label, marks library data as stale
 * and starts the data initialization service behind a progress dialog.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.service.DataInitializationService;

class DurationConfirmListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final SettingsActivity activity;

    DurationConfirmListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        // The typed seconds arrive in enteredDurationThreshold, which DurationInputWatcher sets on
        // every edit.
        activity.durationThreshold = activity.enteredDurationThreshold;
        // The value is saved before the event is posted, so subscribers that read the preference
        // see the new threshold.
        GeneralPreferences.setDurationThreshold(activity.context, activity.durationThreshold);
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.drasarix.solomusicplayerpro.event.PreferenceChangedEvent("DurationThreshold"));
        // The label is filled from the seconds format string, so entering 30 shows that string
        // formatted with 30.
        activity.durationThresholdValueText.setText(String.format(activity.getResources().getString(R.string.seconds), new Object[]{Integer.valueOf(activity.enteredDurationThreshold)}));
        // The up-to-date flag is cleared before the initialization service starts, so the library
        // data counts as stale while the service works.
        GeneralPreferences.setAllDataUpToDate(activity.context, false);
        Intent intent = new Intent(activity.context, DataInitializationService.class);
        intent.setAction("com.drasarix.solomusicplayerpro.action.INITIALIZE_DATA");
        activity.startService(intent);
        activity.showProgressDialog();
        // The dialog closes only after the service start and the progress dialog, so the progress
        // dialog is already up when it goes.
        dialog.dismiss();
    }
}
