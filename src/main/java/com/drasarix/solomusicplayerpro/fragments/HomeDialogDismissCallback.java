/*
 * Dialog button callback for the home fragment whose only action is to dismiss the dialog it was
 * pressed in, changing no fragment state.
 */
package com.drasarix.solomusicplayerpro.fragments;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class HomeDialogDismissCallback implements MaterialDialog.SingleButtonCallback {
    final HomeFragment fragment;

    HomeDialogDismissCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        materialDialog.dismiss();
    }
}
