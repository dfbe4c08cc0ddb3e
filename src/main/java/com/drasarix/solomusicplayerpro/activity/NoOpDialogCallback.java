package com.drasarix.solomusicplayerpro.activity;

/**
 * Registered next to the cancel label; it does nothing, so the stored week count stays as it was.
 */
class NoOpDialogCallback implements com.afollestad.materialdialogs.v {
    final PlaylistMenuListener listener;

    NoOpDialogCallback(PlaylistMenuListener playlistMenuListener) {
        listener = playlistMenuListener;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h hVar, com.afollestad.materialdialogs.c cVar) {
    }
}
