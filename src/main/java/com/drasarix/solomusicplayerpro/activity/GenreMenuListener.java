/*
 * Handles the genre screen's popup menu. The add_to_playlist entry copies all of the genre's songs
 * out of Realm into a new RealmList and opens the add-to-playlist dialog with it; any other entry
 * returns false.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.PlaylistDialogs;

import io.realm.RealmList;

class GenreMenuListener implements PopupMenu.OnMenuItemClickListener {
    final GenreActivity activity;

    GenreMenuListener(GenreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add_to_playlist:
                if (this.activity.songs.size() > 0) {
                    RealmList songList = new RealmList();
                    songList.addAll(activity.realm.copyFromRealm(activity.songs.subList(0, activity.songs.size())));
                    PlaylistDialogs.showAddToPlaylistDialog(this.activity.context, songList);
                }
                // True is returned even for an empty genre, marking the click as consumed though
                // nothing was shown.
                return true;
            default:
                return false;
        }
    }
}
