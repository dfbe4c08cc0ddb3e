/*
 * Negative-button handler for the delete-playlist confirmation dialog. Its empty body means
 * cancelling changes nothing and simply lets the dialog close.
 */
package com.drasarix.solomusicplayerpro.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DeletePlaylistCancelCallback implements MaterialDialog.SingleButtonCallback {

    final PlaylistMenuClickListener holder;

    DeletePlaylistCancelCallback(PlaylistMenuClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {

    }
}
