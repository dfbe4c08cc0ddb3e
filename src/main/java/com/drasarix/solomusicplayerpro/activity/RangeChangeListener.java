/*
 * Reacts to the threshold slider: it turns the 0-based index into a play-count threshold on the
 * activity and rewrites the label with the matching plural text.
 */
package com.drasarix.solomusicplayerpro.activity;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.customviews.ProgressListener;

class RangeChangeListener implements ProgressListener {
    final MostPlayedMenuListener parent;
    final MyTextView titleView;

    RangeChangeListener(MostPlayedMenuListener mostplayedmenulistener,  MyTextView myTextView) {
        parent = mostplayedmenulistener;
        titleView = myTextView;
    }

    @Override
    public void onProgressChanged(int i) {
        // Index 0 means a threshold of 1 play and index 9 a threshold of 10.
        parent.activity.playCountThreshold = i + 1;
        titleView.setText(parent.activity.getResources().getQuantityString(R.plurals.times, parent.activity.playCountThreshold, new Object[]{
            Integer.valueOf(parent.activity.playCountThreshold)
        }));
    }
}
