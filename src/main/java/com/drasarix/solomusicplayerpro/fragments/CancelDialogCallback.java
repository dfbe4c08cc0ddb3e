/*
 * Negative-button callback for the delete-song dialog. Its click body is empty, so pressing Cancel
 * deletes nothing and leaves closing to the dialog's own dismiss behavior.
 */
package com.drasarix.solomusicplayerpro.fragments;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class CancelDialogCallback implements MaterialDialog.SingleButtonCallback{

    final SongOverflowMenuItemClickListener menuListener;

    //constructor
    CancelDialogCallback(SongOverflowMenuItemClickListener listener){
        this.menuListener = listener;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {

    }
}
