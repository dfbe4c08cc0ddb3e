/*
 * Single-button dialog callback that closes the dialog it belongs to when the button is pressed
 * and does nothing else.
 */
package com.drasarix.solomusicplayerpro.fragments;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class HomeDismissCallback implements MaterialDialog.SingleButtonCallback {
    final HomeFragment fragment;

    HomeDismissCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        materialDialog.dismiss();
    }
}
