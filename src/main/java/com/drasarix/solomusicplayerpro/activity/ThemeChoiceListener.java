/*
 * Saves the theme picked in a settings list dialog, shows its label next to the setting, and shows
 * a long toast with a theme message.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;
import android.widget.Toast;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;

class ThemeChoiceListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallback {
    final SettingsActivity activity;
    final String[] themes;

    ThemeChoiceListener(SettingsActivity settingsActivity, String[] strArr) {
        activity = settingsActivity;
        themes = strArr;
    }

    @Override
    public void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View view, int i, CharSequence charSequence) {
        // The stored value is themes[i], not the label shown. Picking row 1 saves themes[1], so
        // the array must follow the same order as the dialog's rows.
        GeneralPreferences.setPreferredTheme(activity.context, themes[i]);
        activity.themeValueText.setText(charSequence);
        Toast.makeText(activity.context, R.string.theme_msg, Toast.LENGTH_LONG).show();
    }
}
