package com.drasarix.solomusicplayerpro.activity;

import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;

/**
 * On OK it stores the slider's week count, reloads the song list, and then closes the dialog.
 */
class SavePlaylistWeeksListener implements com.afollestad.materialdialogs.v {
    final PlaylistMenuListener listener;

    SavePlaylistWeeksListener(PlaylistMenuListener playlistMenuListener) {
        listener = playlistMenuListener;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h hVar, com.afollestad.materialdialogs.c cVar) {
        GeneralPreferences.setRecentlyAddedPlaylistTime(listener.activity.activityContext, listener.activity.recentWeeks);
        listener.activity.refreshSongs();
        hVar.dismiss();
    }
}
