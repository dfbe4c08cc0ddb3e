package com.drasarix.solomusicplayerpro.fragments;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

/**
 * Cancel leaves the playlist as it is and runs no code.
 */
class DeleteCancelCallback implements v {
    final PlaylistMenuItemClickListener menuHandler;

    DeleteCancelCallback(PlaylistMenuItemClickListener menuHandler) {
        this.menuHandler = menuHandler;
    }

    @Override
    public void a(h materialDialog, c dialogAction) {
    }
}
