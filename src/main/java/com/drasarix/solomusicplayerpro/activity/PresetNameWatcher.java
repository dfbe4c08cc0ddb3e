/*
 * Input callback for the preset-name dialog. It records the typed text for PresetCreateCallback
 * and enables the positive button only while there is text.
 */
package com.drasarix.solomusicplayerpro.activity;

/**
 * Keeps the latest dialog input in the static presetNameInput. Each change updates it.
 */
class PresetNameWatcher implements com.afollestad.materialdialogs.MaterialDialog.InputCallback {
    final EqualizerActivity activity;

    PresetNameWatcher(EqualizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(com.afollestad.materialdialogs.MaterialDialog dialog, CharSequence input) {
        EqualizerActivity.presetNameInput = input.toString();

        // Typing "Bass" enables the button, and clearing the field disables it again.
        // Whitespace-only input, such as a single space, counts as text.
        if (EqualizerActivity.presetNameInput.isEmpty() || EqualizerActivity.presetNameInput.equalsIgnoreCase(""))
            dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).setEnabled(false);
        else
            dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).setEnabled(true);
    }
}
