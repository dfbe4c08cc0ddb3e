package com.drasarix.solomusicplayerpro.fragments;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

/**
 * Closes the dialog whatever action fired it and changes no other state.
 */
class HomeDismissCallback implements v {
    final HomeFragment fragment;

    HomeDismissCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(h materialDialog, c dialogAction) {
        materialDialog.dismiss();
    }
}
