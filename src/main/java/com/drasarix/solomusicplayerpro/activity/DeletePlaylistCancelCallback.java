package com.drasarix.solomusicplayerpro.activity;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

/**
 * Cancel in the delete dialog takes no action, so the playlist is kept.
 */
class DeletePlaylistCancelCallback implements v {

    final PlaylistMenuClickListener holder;

    DeletePlaylistCancelCallback(PlaylistMenuClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void a(h materialDialog, c dialogAction) {

    }
}
