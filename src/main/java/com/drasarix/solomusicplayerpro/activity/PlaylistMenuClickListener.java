/*
 * Handles the playlist screen's menu with three actions: copy all songs into another playlist,
 * rename, or delete. Rename and delete open dialogs whose callbacks receive this listener and
 * reach the activity through its field.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.text.InputType;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drasarix.solomusicplayerpro.PlaylistDialogs;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.model.PlaylistMember;

import io.realm.RealmList;

class PlaylistMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Read by RenameInputCallback, RenamePlaylistCallback and the delete callbacks as
     * holder.activity.
     */
    final PlaylistActivity activity;

    PlaylistMenuClickListener(PlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add_to_playlist:
                RealmList songs = new RealmList();
                // A null or empty playlist shows no dialog, yet the item still counts as handled.
                if (activity.playlistSongs != null && activity.playlistSongs.size() > 0) {
                    for (PlaylistMember member : (Iterable<PlaylistMember>) activity.playlistSongs) {
                        songs.add(member.getSong());
                    }
                    // Members are unwrapped into songs; the dialog opens only if that produced at
                    // least one.
                    if (songs.size() > 0) {
                        PlaylistDialogs.showAddToPlaylistDialog(activity.context, songs);
                    }
                }
                return true;
            case R.id.rename_playlist:
                // alwaysCallInputCallback runs RenameInputCallback on each edit, which stores the
                // text in activity.name and toggles the positive button; RenamePlaylistCallback
                // then applies it.
                new MaterialDialog.Builder(activity.context)
                        .title(R.string.enter_new_name)
                        .titleColor(ThemeHelper.currentTheme.getAccentColor())
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .input(R.string.new_name, R.string.playlist_name, new RenameInputCallback(this))
                        .alwaysCallInputCallback()
                        .widgetColor(ThemeHelper.currentTheme.getAccentColor())
                        .positiveColor(ThemeHelper.currentTheme.getAccentColor())
                        .onPositive(new RenamePlaylistCallback(this))
                        .show();
                return true;
            case R.id.delete_playlist:
                // Only the positive button deletes; the negative one is wired to a callback that
                // does nothing.
                new MaterialDialog.Builder(activity.context)
                        .content(R.string.delete_playlist_message)
                        .backgroundColorRes(R.color.gray4)
                        .positiveText(R.string.delete)
                        .positiveColorRes(R.color.gray2)
                        .onPositive(new DeletePlaylistConfirmCallback(this))
                        .negativeText(R.string.cancel)
                        .negativeColor(ThemeHelper.currentTheme.getAccentColor())
                        .onNegative(new DeletePlaylistCancelCallback(this))
                        .show();
                return true;
        }

        return false;
    }
}
