package com.drasarix.solomusicplayerpro.activity;

/**
 * Keeps the latest dialog input in the static logTag. Each change updates it.
 */
class PresetNameWatcher implements com.afollestad.materialdialogs.p {
    final EqualizerActivity activity;

    PresetNameWatcher(EqualizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h dialog, CharSequence input) {
        EqualizerActivity.logTag = input.toString();

        // Positive action is enabled only for non-empty input. Whitespace-only input counts as
        // non-empty.
        if (EqualizerActivity.logTag.isEmpty() || EqualizerActivity.logTag.equalsIgnoreCase(""))
            dialog.a(com.afollestad.materialdialogs.c.POSITIVE).setEnabled(false);
        else
            dialog.a(com.afollestad.materialdialogs.c.POSITIVE).setEnabled(true);
    }
}
