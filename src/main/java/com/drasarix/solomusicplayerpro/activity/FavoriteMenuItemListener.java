package com.drasarix.solomusicplayerpro.activity;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.drasarix.solomusicplayerpro.PlaylistDialogs;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;

/**
 * Handles the overflow menu for the favorites list.
 */
class FavoriteMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    final FavoritePlaylistActivity activity;

    FavoriteMenuItemListener(FavoritePlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.add_to_playlist:
                // An empty list shows no dialog, but the click is still consumed.
                if (activity.songs.size() > 0)
                    PlaylistDialogs.showAddToPlaylistDialog(activity.context, activity.songs);
                return true;

            // Asks for confirmation first. OK goes to FavoriteClearDialogListener and cancel to
            // UnfavoriteCancelCallback.
            case R.id.unfavorite_all:
                (new com.afollestad.materialdialogs.m(activity.context))
                        .c(R.string.unfavorite_all_warning)
                        .e(R.color.gray4).f(R.string.ok).g(ThemeHelper.ThemeColors.getAccentColor())
                        .a(new FavoriteClearDialogListener(this))
                        .k(R.string.cancel).i(ThemeHelper.ThemeColors.getSecondaryColor())
                        .b(new UnfavoriteCancelCallback(this))
                        .d();
                return true;

            // Unknown items return false, so other handlers can take them.
            default: return false;
        }
    }
}
