/*
 * Negative-button callback for the playlist delete dialog; its onClick does nothing, so pressing
 * cancel leaves the playlist and the list untouched.
 */
package com.drasarix.solomusicplayerpro.fragments;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DeleteCancelCallback implements MaterialDialog.SingleButtonCallback {
    final PlaylistMenuItemClickListener menuHandler;

    DeleteCancelCallback(PlaylistMenuItemClickListener menuHandler) {
        this.menuHandler = menuHandler;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
    }
}
