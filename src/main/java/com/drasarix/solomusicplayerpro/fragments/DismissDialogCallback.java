/*
 * Positive-button callback for the sort dialog opened by SortMenuItemClickListener. A tap on OK
 * calls dismiss on the dialog passed in.
 */
package com.drasarix.solomusicplayerpro.fragments;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogCallback implements MaterialDialog.SingleButtonCallback{

    final SortMenuItemClickListener menuListener;

    //constructor
    DismissDialogCallback(SortMenuItemClickListener listener){
        this.menuListener = listener;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        materialDialog.dismiss();
    }
}
