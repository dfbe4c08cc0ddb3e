/*
 * A MaterialDialog button callback whose onClick is empty, so its button triggers nothing beyond
 * what the dialog itself does.
 */
package com.drasarix.solomusicplayerpro.activity;

class EmptyDialogCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final EqualizerActivity activity;

    EmptyDialogCallback(EqualizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
    }
}
