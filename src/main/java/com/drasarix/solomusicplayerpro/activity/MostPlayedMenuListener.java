/*
 * Handles the most-played screen's menu. Settings builds a dialog with a ten-step slider for the
 * minimum play count, seeded from preferences; while sliding, a RangeChangeListener keeps the
 * activity's playCountThreshold and label current, and the confirm callback saves it and
 * refreshes. Add to playlist opens the playlist dialog for all songs. Unknown item IDs return
 * false so other handlers may take them.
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

class MostPlayedMenuListener implements PopupMenu.OnMenuItemClickListener {
    final MostPlayedPlaylistActivity activity;

    MostPlayedMenuListener(MostPlayedPlaylistActivity mostplayedplaylistactivity) {
        activity = mostplayedplaylistactivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            default:
                return false;

            case R.id.settings:
                com.afollestad.materialdialogs.MaterialDialog dialog    = (new com.afollestad.materialdialogs.MaterialDialog.Builder(activity.context)).backgroundColorRes(R.color.gray4).customView(R.layout.input_number, false).positiveText(R.string.ok).positiveColor(ThemeHelper.currentTheme.getAccentColor()).onPositive(new MostPlayedConfirmCallback(this)).negativeText(R.string.cancel).negativeColorRes(R.color.gray3).onNegative(new MostPlayedCancelCallback(this)).build();
                View view = dialog.getCustomView();
                // If getCustomView returns null, the dialog is still shown, only without the
                // seeded slider and label.
                if (view != null) {
                    MyTextView title = (MyTextView) view.findViewById(R.id.heading);
                    MyTextView text = (MyTextView) view.findViewById(R.id.text);
                    RangeSliderView rangeslider = (RangeSliderView) view.findViewById(R.id.range_slider);
                    text.setTextColor(ThemeHelper.currentTheme.getAccentColor());
                    title.setText(R.string.display_songs_played_atleast);
                    rangeslider.setEmptyColor(Color.argb(255, 200, 200, 200));
                    rangeslider.setFilledColor(ThemeHelper.currentTheme.getAccentColor());
                    // Ten steps with 0-based indices give thresholds 1 to 10, so a stored
                    // threshold of 3 starts the slider at index 2.
                    rangeslider.setRangeCount(10);
                    activity.playCountThreshold = GeneralPreferences.getMostPlayedPlaylistThreshold(activity.context);
                    rangeslider.setInitialIndex(activity.playCountThreshold - 1);
                    // getQuantityString picks the plural form from the count, so a threshold of 1
                    // and of 3 read differently.
                    text.setText(activity.getResources().getQuantityString(R.plurals.times, activity.playCountThreshold, new Object[]{
                        Integer.valueOf(activity.playCountThreshold)
                    }));
                    rangeslider.setOnSlideListener(new RangeChangeListener(this, text));
                }
                dialog.show();
                return true;

            case R.id.add_to_playlist:
                // An empty list still reports the item as handled, but no dialog appears.
                if (activity.songs.size() > 0) {

                    PlaylistDialogs.showAddToPlaylistDialog(activity.context, activity.songs);
                }
                return true;
        }

    }
}
