/*
 * Callbacks for VerticalSeekBar: touch start, each progress change with whether a touch caused it,
 * and touch stop.
 */
package com.drasarix.solomusicplayerpro.customviews;

public interface VerticalSeekBarChangeListener {
    public void onStartTrackingTouch(VerticalSeekBar verticalSeekBar);
    public void onProgressChanged(VerticalSeekBar verticalSeekBar, int progress, boolean fromTouch);
    public void onStopTrackingTouch(VerticalSeekBar verticalSeekBar);
}
