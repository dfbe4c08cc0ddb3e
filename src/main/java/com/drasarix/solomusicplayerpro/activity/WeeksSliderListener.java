/*
 * Follows the weeks slider in the recently added settings dialog, keeping the week count and its
 * plural label in step with the slider.
 */
package com.drasarix.solomusicplayerpro.activity;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.customviews.ProgressListener;

class WeeksSliderListener implements ProgressListener {
    final PlaylistMenuListener listener;
    final MyTextView weeksText;

    WeeksSliderListener(PlaylistMenuListener playlistMenuListener, MyTextView myTextView) {
        listener = playlistMenuListener;
        weeksText = myTextView;
    }

    @Override
    public void onProgressChanged(int i) {
        // Slider indexes start at 0 and weeks at 1, so index 0 gives 1 week and index 9 gives 10.
        // The value is only saved when OK is pressed.
        listener.activity.recentWeeks = i + 1;
        weeksText.setText(listener.activity.getResources().getQuantityString(R.plurals.weeks, listener.activity.recentWeeks, new Object[]{Integer.valueOf(listener.activity.recentWeeks)}));
    }
}
