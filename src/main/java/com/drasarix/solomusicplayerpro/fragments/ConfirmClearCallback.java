package com.drasarix.solomusicplayerpro.fragments;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;

class ConfirmClearCallback implements v {
    final HomeFragment fragment;

    ConfirmClearCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(h materialDialog, c dialogAction) {
        // initialized is the inverse of the checkbox, so a ticked box saves false and the message
        // is not shown again.
        GeneralPreferences.setShouldShowSurpriseMeMessage(fragment.context, fragment.initialized);
        materialDialog.dismiss();
        // Random playback starts only after the choice is saved and the dialog is gone.
        fragment.playRandomSongs();
    }
}
