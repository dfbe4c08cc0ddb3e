package com.drasarix.solomusicplayerpro.activity;

import android.text.InputType;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.afollestad.materialdialogs.m;
import com.drasarix.solomusicplayerpro.PlaylistDialogs;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.model.PlaylistMember;

import io.realm.bt;

/**
 * Popup menu actions on a whole playlist: add it to another playlist, rename it, or delete it.
 */
class PlaylistMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    final PlaylistActivity activity;

    PlaylistMenuClickListener(PlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add_to_playlist:
                bt songs = new bt();
                // Nothing happens for a null or empty playlist; the dialog also needs at least one
                // copied song.
                if (activity.playlistSongs != null && activity.playlistSongs.size() > 0) {
                    for (PlaylistMember member : (Iterable<PlaylistMember>) activity.playlistSongs) {
                        songs.a(member.getSong());
                    }
                    if (songs.size() > 0) {
                        PlaylistDialogs.showAddToPlaylistDialog(activity.context, songs);
                    }
                }
                return true;
            case R.id.rename_playlist:
                // RenameInputCallback records the typed name and toggles the positive button;
                // RenamePlaylistCallback applies the name.
                new m(activity.context)
                        .a(R.string.enter_new_name)
                        .b(ThemeHelper.currentTheme.getAccentColor())
                        .m(InputType.TYPE_CLASS_TEXT)
                        .a(R.string.new_name, R.string.playlist_name, new RenameInputCallback(this))
                        .b()
                        .l(ThemeHelper.currentTheme.getAccentColor())
                        .g(ThemeHelper.currentTheme.getAccentColor())
                        .a(new RenamePlaylistCallback(this))
                        .d();
                return true;
            case R.id.delete_playlist:
                // Deletion happens only in DeletePlaylistConfirmCallback;
                // DeletePlaylistCancelCallback takes no action.
                new m(activity.context)
                        .c(R.string.delete_playlist_message)
                        .e(R.color.gray4)
                        .f(R.string.delete)
                        .h(R.color.gray2)
                        .a(new DeletePlaylistConfirmCallback(this))
                        .k(R.string.cancel)
                        .i(ThemeHelper.currentTheme.getAccentColor())
                        .b(new DeletePlaylistCancelCallback(this))
                        .d();
                return true;
        }

        return false;
    }
}
