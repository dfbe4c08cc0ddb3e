package com.drasarix.solomusicplayerpro.fragments;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;

class SurpriseConfirmCallback implements MaterialDialog.SingleButtonCallback {
    final HomeFragment fragment;

    SurpriseConfirmCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        // showSurpriseMeMessage is the inverse of the checkbox, so a ticked box saves false and the
        // message is not shown again.
        GeneralPreferences.setShouldShowSurpriseMeMessage(fragment.context, fragment.showSurpriseMeMessage);
        materialDialog.dismiss();
        // Random playback starts only after the choice is saved and the dialog is gone.
        fragment.playRandomSongs();
    }
}
