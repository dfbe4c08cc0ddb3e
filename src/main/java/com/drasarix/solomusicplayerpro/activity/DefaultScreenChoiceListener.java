/*
 * Saves the launch screen picked in a settings list dialog and shows the chosen label next to the
 * setting.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;

import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;

class DefaultScreenChoiceListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallback {
    final SettingsActivity activity;

    DefaultScreenChoiceListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View view, int i, CharSequence charSequence) {
        // The stored value is screenNames[i], not the label shown. Row 2 of the dialog saves
        // screenNames[2], so the array must follow the same order as the dialog's items.
        GeneralPreferences.setDefaultLaunchScreen(activity.context, activity.screenNames[i]);
        activity.defaultScreenValueText.setText(charSequence);
    }
}
