/*
 * Handles OK in the recently added weeks dialog. It stores the week count set by the slider,
 * reloads the songs for that span and closes the dialog.
 */
package com.drasarix.solomusicplayerpro.activity;

import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;

class SavePlaylistWeeksListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final PlaylistMenuListener listener;

    SavePlaylistWeeksListener(PlaylistMenuListener playlistMenuListener) {
        listener = playlistMenuListener;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        // The value comes from recentWeeks, the field WeeksSliderListener sets on each slider
        // move, not from the slider itself.
        GeneralPreferences.setRecentlyAddedPlaylistTime(listener.activity.activityContext, listener.activity.recentWeeks);
        // The songs are reloaded after the preference is saved, so the new span takes effect.
        listener.activity.refreshSongs();
        dialog.dismiss();
    }
}
