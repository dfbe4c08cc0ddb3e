/*
 * Saves the language picked in a settings list dialog, shows it next to the setting, and shows a
 * long toast with a language message.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;
import android.widget.Toast;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.helper.LanguageHelper;

class LanguageChoiceListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallback {
    final SettingsActivity activity;

    LanguageChoiceListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View view, int i, CharSequence charSequence) {
        // The stored preference is the label text of the chosen row, not its index. A list whose
        // labels change would store different values for the same language.
        LanguageHelper.setPreferredLanguage(activity.context, charSequence.toString());
        activity.languageValueText.setText(charSequence);
        Toast.makeText(activity.context, R.string.language_msg, Toast.LENGTH_LONG).show();
    }
}
