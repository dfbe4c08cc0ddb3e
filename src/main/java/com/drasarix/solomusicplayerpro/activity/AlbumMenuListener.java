/*
 * Handles the album screen's popup menu. The add_to_playlist entry copies every song of the album
 * out of Realm into a new list and opens the add-to-playlist dialog with it; any other entry
 * returns false.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.PlaylistDialogs;

import io.realm.RealmList;

class AlbumMenuListener implements PopupMenu.OnMenuItemClickListener {
    final AlbumActivity activity;

    AlbumMenuListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add_to_playlist:
                if (this.activity.songs.size() > 0) {
                    RealmList songList = new RealmList();
                    // copyFromRealm returns plain copies, so the list handed to the dialog is not
                    // tied to the activity's Realm instance.
                    songList.addAll(this.activity.realm.copyFromRealm(activity.songs.subList(0, activity.songs.size())));
                    PlaylistDialogs.showAddToPlaylistDialog(this.activity.context, songList);
                }
                // True is returned even for an empty album, so the click counts as consumed though
                // nothing is shown.
                return true;
            default:
                return false;
        }
    }
}
