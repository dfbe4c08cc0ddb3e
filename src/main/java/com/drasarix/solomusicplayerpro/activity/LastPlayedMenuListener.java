/*
 * Handles the last-played screen's popup menu. The add_to_playlist entry opens the add-to-playlist
 * dialog with the activity's song list passed as is, without copying; any other entry returns
 * false.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.PlaylistDialogs;

class LastPlayedMenuListener implements PopupMenu.OnMenuItemClickListener {

    final LastPlayedPlaylistActivity activity;

    LastPlayedMenuListener(LastPlayedPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add_to_playlist:
                if (this.activity.songs.size() > 0) {
                    PlaylistDialogs.showAddToPlaylistDialog(this.activity.context, this.activity.songs);
                }
                // True is returned even for an empty list, so the click is consumed with no
                // dialog.
                return true;
            default:
                return false;
        }
    }
}
