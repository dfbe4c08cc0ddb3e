/*
 * After a drag-and-drop in the playlist list, this moves the member in the system MediaStore
 * playlist. The list reloads only if the move succeeded.
 */
package com.drasarix.solomusicplayerpro.activity;

import com.mobeta.android.dslv.DragSortListView;

class PlaylistMoveListener implements DragSortListView.DropListener {

    final PlaylistActivity activity;

    PlaylistMoveListener(PlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void drop(int from, int to) {
        // moveItem returns false on failure, in which case reloadPlaylist is skipped.
        if (android.provider.MediaStore.Audio.Playlists.Members.moveItem(activity.context.getContentResolver(),
                PlaylistActivity.playlistData.getPlaylistId(),
                from,
                to)) {
            activity.reloadPlaylist();
        }
    }
}
