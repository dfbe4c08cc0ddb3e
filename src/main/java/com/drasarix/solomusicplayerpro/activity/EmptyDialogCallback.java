package com.drasarix.solomusicplayerpro.activity;

/**
 * The handler body is empty, so this action runs no code here.
 */
class EmptyDialogCallback implements com.afollestad.materialdialogs.v {
    final EqualizerActivity activity;

    EmptyDialogCallback(EqualizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h dialog, com.afollestad.materialdialogs.c which) {
    }
}
