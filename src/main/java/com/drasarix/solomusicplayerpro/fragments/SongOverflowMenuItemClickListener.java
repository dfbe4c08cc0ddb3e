/*
 * Carries out the song overflow menu choices for the song held by SongOverflowClickListener:
 * inserting into the queue, adding to a playlist, opening its album, sharing, or deleting after
 * confirmation. Each handled item returns true to mark the click consumed, and unknown ids fall
 * through to return false.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drasarix.solomusicplayerpro.PlaylistDialogs;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.activity.AlbumActivity;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;

class SongOverflowMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    final SongOverflowClickListener clickListener;

    //constructor
    SongOverflowMenuItemClickListener(SongOverflowClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.play_next:
                // Play next passes 1 to insertSong while add to queue below passes 0. What each
                // value means is defined by PlaybackQueue.
                PlaybackQueue.insertSong(clickListener.song, 1);
                return true;

            case R.id.add_to_queue:
                PlaybackQueue.insertSong(clickListener.song, 0);
                return true;

            case R.id.add_to_playlist:
                PlaylistDialogs.addSongToPlaylist(clickListener.adapter.context, clickListener.song);
                return true;

            case R.id.go_to_album:
                // The album screen receives, under the albumId extra, the album id stored when the
                // row was bound rather than one read again from the song.
                Intent intent = new Intent(clickListener.adapter.context, AlbumActivity.class);
                intent.putExtra("albumId", clickListener.albumId);
                clickListener.adapter.context.startActivity(intent);

                return true;

            case R.id.share:
                clickListener.song.share(clickListener.adapter.context);
                return true;

            case R.id.delete:
                // Delete only builds and shows a confirmation dialog, then returns true at once.
                // The song is removed later, only if the positive button runs
                // DeleteSongDialogCallback; Cancel runs CancelDialogCallback.
                new MaterialDialog.Builder(clickListener.adapter.context)
                        .content(R.string.delete_song_message)
                        .backgroundColorRes(R.color.gray4)
                        .positiveText(R.string.delete)
                        .positiveColorRes(R.color.gray3)
                        .onPositive(new DeleteSongDialogCallback(this))
                        .negativeText(R.string.cancel)
                        .negativeColor(ThemeHelper.currentTheme.getAccentColor())
                        .onNegative(new CancelDialogCallback(this))
                        .show();


                return true;

            default:
                break;

        }

        // Returning false tells the popup that this listener did not handle the item.
        return false;
    }
}
