/*
 * Handles the recently added screen's menu. Settings opens a dialog with a ten-step slider for the
 * playlist's time span in weeks, and add to playlist offers the shown songs for a playlist.
 * WeeksSliderListener writes each slider move to the activity's recentWeeks,
 * SavePlaylistWeeksListener stores that value and refreshes on OK, and NoOpDialogCallback leaves
 * the preference unchanged on cancel.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.drasarix.solomusicplayerpro.PlaylistDialogs;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.customviews.RangeSliderView;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;

class PlaylistMenuListener implements PopupMenu.OnMenuItemClickListener {
    final RecentlyAddedPlaylistActivity activity;

    PlaylistMenuListener(RecentlyAddedPlaylistActivity recentlyAddedPlaylistActivity) {
        activity = recentlyAddedPlaylistActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        boolean handled = false;
        switch (menuItem.getItemId()) {
            case R.id.settings:
                // The dialog is built first and filled afterwards, because the slider and labels
                // are inside the custom view, which is reached through getCustomView.
                com.afollestad.materialdialogs.MaterialDialog dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(activity.activityContext).backgroundColorRes(R.color.gray4)
                        .customView(R.layout.input_number, false)
                        .positiveText(R.string.ok)
                        .positiveColor(ThemeHelper.currentTheme.getAccentColor())
                        .onPositive(new SavePlaylistWeeksListener(this))
                        .negativeText(R.string.cancel)
                        .negativeColorRes(R.color.gray3)
                        .onNegative(new NoOpDialogCallback(this))
                        .build();
                View inflated = dialog.getCustomView();
                // If there is no custom view, the dialog still shows, with no slider and no
                // heading.
                if (inflated != null) {
                    MyTextView heading = (MyTextView) inflated.findViewById(R.id.heading);
                    MyTextView text = (MyTextView) inflated.findViewById(R.id.text);
                    RangeSliderView slider = (RangeSliderView) inflated.findViewById(R.id.range_slider);
                    text.setTextColor(ThemeHelper.currentTheme.getAccentColor());
                    heading.setText(R.string.recently_added_setting_message);
                    slider.setEmptyColor(Color.argb(255, 200, 200, 200));
                    slider.setFilledColor(ThemeHelper.currentTheme.getHighlightColor());
                    slider.setRangeCount(10);
                    // recentWeeks is reloaded from the preferences each time the dialog opens. A
                    // slider move that was then cancelled may have changed the field, and this
                    // drops that change.
                    activity.recentWeeks = GeneralPreferences.getRecentlyAddedPlaylistTime(activity.activityContext);
                    // The slider index is one less than the week count, so a stored 4 weeks
                    // selects index 3. With 10 ranges, 1 to 10 weeks fit indexes 0 to 9.
                    slider.setInitialIndex(activity.recentWeeks - 1);
                    text.setText(activity.getResources().getQuantityString(R.plurals.weeks, activity.recentWeeks, new Object[]{Integer.valueOf(activity.recentWeeks)}));
                    slider.setOnSlideListener(new WeeksSliderListener(this, text));
                }
                dialog.show();
                handled = true;
                break;

            case R.id.add_to_playlist:
                // An empty song list skips the dialog, but the item still counts as handled.
                if (activity.songs.size() > 0) {
                    PlaylistDialogs.showAddToPlaylistDialog(activity.activityContext, activity.songs);
                }
                handled = true;
                break;

            default:
        }
        return handled;
    }
}
