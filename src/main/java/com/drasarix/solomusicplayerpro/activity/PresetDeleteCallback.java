/*
 * Positive-button handler of the delete-preset dialog. It calls EqualizerActivity.deletePreset,
 * then shows the preset-deleted toast without checking the outcome.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.widget.Toast;

import com.drasarix.solomusicplayerpro.R;

class PresetDeleteCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final EqualizerActivity activity;

    PresetDeleteCallback(EqualizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        activity.deletePreset();
        Toast.makeText(activity.context, R.string.preset_deleted, Toast.LENGTH_SHORT).show();
    }
}
