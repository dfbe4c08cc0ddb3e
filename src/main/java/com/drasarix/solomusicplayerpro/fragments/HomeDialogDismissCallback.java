package com.drasarix.solomusicplayerpro.fragments;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

/**
 * Only closes the dialog; no preference or playback state changes.
 */
class HomeDialogDismissCallback implements v {
    final HomeFragment fragment;

    HomeDialogDismissCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(h materialDialog, c dialogAction) {
        materialDialog.dismiss();
    }
}
