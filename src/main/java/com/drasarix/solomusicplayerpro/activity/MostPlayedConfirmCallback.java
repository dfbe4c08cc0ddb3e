/*
 * Positive-button callback for the most-played threshold dialog: it stores the activity's
 * playCountThreshold, which the slider listener keeps current, in general preferences, dismisses
 * the dialog and reloads the activity's songs.
 */
package com.drasarix.solomusicplayerpro.activity;

import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;

class MostPlayedConfirmCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final MostPlayedMenuListener parent;

    MostPlayedConfirmCallback(MostPlayedMenuListener mostplayedmenulistener) {
        super();
        parent = mostplayedmenulistener;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog materialdialog, com.afollestad.materialdialogs.DialogAction dialogaction) {
        GeneralPreferences.setMostPlayedPlaylistThreshold(parent.activity.context, parent.activity.playCountThreshold);
        materialdialog.dismiss();
        parent.activity.refreshSongs();
    }
}
