/*
 * Checks each edit of the duration input and turns the dialog's OK button on only for a whole
 * number from 0 to 99.
 */
package com.drasarix.solomusicplayerpro.activity;

class DurationInputWatcher implements com.afollestad.materialdialogs.MaterialDialog.InputCallback {
    final SettingsActivity activity;

    DurationInputWatcher(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onInput(com.afollestad.materialdialogs.MaterialDialog dialog, CharSequence charSequence) {
        // Input of 0 characters or of 4 or more is refused before parsing, and
        // enteredDurationThreshold keeps its previous value.
        if (charSequence.length() <= 0 || charSequence.length() >= 4 || charSequence.equals("")) {
            dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).setEnabled(false);
            return;
        }

        // The number is stored before the range check. Typing "150" leaves 150 in
        // enteredDurationThreshold while OK stays disabled, so DurationConfirmListener can only
        // run with a value from 0 to 99.
        activity.enteredDurationThreshold = Integer.parseInt(charSequence.toString());
        if (activity.enteredDurationThreshold < 0 || activity.enteredDurationThreshold > 99) {
            dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).setEnabled(false);
        } else {
            dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).setEnabled(true);
        }
    }
}
