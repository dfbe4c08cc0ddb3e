package com.drasarix.solomusicplayerpro.activity;

import com.mobeta.android.dslv.n;

/**
 * Moves a dragged song within the stored playlist.
 */
class PlaylistMoveListener implements n {

    final PlaylistActivity activity;

    PlaylistMoveListener(PlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a_(int from, int to) {
        // moveItem returns false on failure; the list is reloaded only after a successful move so
        // it shows the stored order.
        if (android.provider.MediaStore.Audio.Playlists.Members.moveItem(activity.context.getContentResolver(),
                PlaylistActivity.currentPlaylist.getId(),
                from,
                to)) {
            activity.reloadPlaylist();
        }
    }
}
