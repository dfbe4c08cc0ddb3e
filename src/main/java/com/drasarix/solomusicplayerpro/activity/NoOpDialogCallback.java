/*
 * Serves as the cancel callback of the recently added weeks dialog and does nothing, so a
 * cancelled edit is never saved.
 */
package com.drasarix.solomusicplayerpro.activity;

class NoOpDialogCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final PlaylistMenuListener listener;

    NoOpDialogCallback(PlaylistMenuListener playlistMenuListener) {
        listener = playlistMenuListener;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
    }
}
