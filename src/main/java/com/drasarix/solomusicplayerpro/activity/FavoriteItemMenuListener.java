/*
 * Carries out the entries of one favorite song's popup menu, reaching the song, context and
 * activity through the overflow listener that opened it: the two queue entries, adding to a
 * playlist, opening the song's album, sharing, or removing the song from favorites and refreshing
 * the list. Unknown entries return false so the menu can pass them on.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.PlaylistDialogs;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;

class FavoriteItemMenuListener implements PopupMenu.OnMenuItemClickListener {

    final FavoriteItemOverflowListener owner;

    FavoriteItemMenuListener(FavoriteItemOverflowListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.play_next:
                // play_next and add_to_queue differ only in the second argument given to
                // insertSong, 1 versus 0.
                PlaybackQueue.insertSong(this.owner.song, 1);
                break;
            case R.id.add_to_queue:
                PlaybackQueue.insertSong(this.owner.song, 0);
                break;
            case R.id.add_to_playlist:
                PlaylistDialogs.addSongToPlaylist(this.owner.adapter.context, this.owner.song);
                break;
            case R.id.go_to_album:
                // The album screen is started from the adapter's context, with the song's album id
                // under the albumId extra key.
                Intent intent = new Intent(this.owner.adapter.context, AlbumActivity.class);
                intent.putExtra("albumId", this.owner.song.getAlbumId());
                this.owner.adapter.context.startActivity(intent);
                break;
            case R.id.share:
                this.owner.song.share(this.owner.adapter.context);
                break;
            case R.id.unfavorite:
                // The flag is changed on the song first; copyToRealmOrUpdate then writes it back
                // inside a transaction, replacing the stored song with the same primary key, and
                // only after the commit is refreshPlaylist called so the screen reflects the
                // change.
                this.owner.song.setFavorite(false);
                this.owner.adapter.activity.realm.beginTransaction();
                this.owner.adapter.activity.realm.copyToRealmOrUpdate(this.owner.song);
                this.owner.adapter.activity.realm.commitTransaction();
                this.owner.adapter.activity.refreshPlaylist();
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
