/*
 * Positive-button handler of the new-preset dialog. It passes the last typed name to
 * EqualizerActivity.savePreset, then shows the preset-created toast.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.widget.Toast;

import com.drasarix.solomusicplayerpro.R;

/**
 * Saves the preset under the static presetNameInput, which PresetNameWatcher updates on every input
 * change.
 */
class PresetCreateCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final EqualizerActivity activity;

    PresetCreateCallback(EqualizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        // PresetNameWatcher disables this button while the input is empty.
        activity.savePreset(EqualizerActivity.presetNameInput);
        Toast.makeText(activity.context, R.string.preset_created, Toast.LENGTH_SHORT).show();
    }
}
