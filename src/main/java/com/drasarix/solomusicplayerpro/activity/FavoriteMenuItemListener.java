/*
 * Handles the favorites popup menu. Adding to a playlist opens the PlaylistDialogs picker with all
 * songs. Unfavoriting all first shows a themed confirmation, whose confirm button runs
 * FavoriteClearDialogListener and whose cancel button runs UnfavoriteCancelCallback.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.drasarix.solomusicplayerpro.PlaylistDialogs;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;

class FavoriteMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    final FavoritePlaylistActivity activity;

    FavoriteMenuItemListener(FavoritePlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.add_to_playlist:
                // An empty song list opens no dialog, yet the item still counts as handled.
                if (activity.songs.size() > 0)
                    PlaylistDialogs.showAddToPlaylistDialog(activity.context, activity.songs);
                return true;

            // This case removes nothing itself; clearing happens only from the dialog's positive
            // button.
            case R.id.unfavorite_all:
                (new com.afollestad.materialdialogs.MaterialDialog.Builder(activity.context))
                        .content(R.string.unfavorite_all_warning)
                        .backgroundColorRes(R.color.gray4).positiveText(R.string.ok).positiveColor(ThemeHelper.currentTheme.getAccentColor())
                        .onPositive(new FavoriteClearDialogListener(this))
                        .negativeText(R.string.cancel).negativeColor(ThemeHelper.currentTheme.getSecondaryTextColor())
                        .onNegative(new UnfavoriteCancelCallback(this))
                        .show();
                return true;

            // Returning false for other items leaves them to other menu handlers.
            default: return false;
        }
    }
}
