/*
 * Handles the all-songs sort popup menu: choosing the sort item opens a dialog with the
 * coming-next message in the theme's accent color and an OK button whose DismissDialogCallback
 * closes it. Any other item returns false, leaving the click unhandled.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;

class SortMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    final AllSongsFragment allSongsFragment;

    //constructor
    SortMenuItemClickListener(AllSongsFragment fragment){
        this.allSongsFragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sort:
                // The fragment's activity and the current accent color are both read when the item
                // is clicked, so the activity field must already be set by then.
                new MaterialDialog.Builder(allSongsFragment.activity)
                        .content(R.string.coming_next)
                        .contentColor(ThemeHelper.currentTheme.getAccentColor())
                        .positiveText(R.string.ok)
                        .positiveColorRes(R.color.gray4)
                        .onPositive(new DismissDialogCallback(this))
                        .show();


                // Returning true marks the sort item as consumed, so nothing else handles it.
                return true;

            default:
                break;

        }

        return false;
    }

}
