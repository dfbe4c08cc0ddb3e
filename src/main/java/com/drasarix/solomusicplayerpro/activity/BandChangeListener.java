/*
 * Writes equalizer band levels into the stored preset titled with the manual string when the user
 * releases a vertical band slider. onProgressChanged only caches the value. onStopTrackingTouch
 * reads the first QueueEntry, rewrites every band of that TrackRecord in one Realm transaction,
 * and selects its rating in the preset spinner. When the equalizer is on, it then posts
 * EqualizerEvent(3).
 */
package com.drasarix.solomusicplayerpro.activity;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.customviews.VerticalSeekBar;
import com.drasarix.solomusicplayerpro.customviews.VerticalSeekBarChangeListener;
import com.drasarix.solomusicplayerpro.model.data.QueueEntry;
import com.drasarix.solomusicplayerpro.model.data.TrackRecord;
import com.drasarix.solomusicplayerpro.event.EqualizerEvent;

class BandChangeListener implements VerticalSeekBarChangeListener {
    final short band;
    int progress;
    final EqualizerActivity activity;

    BandChangeListener(EqualizerActivity activity, short band) {
        this.activity = activity;
        this.band = band;
    }

    @Override
    public void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser) {
        this.progress = progress;
    }

    @Override
    public void onStartTrackingTouch(VerticalSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(VerticalSeekBar seekBar) {
        QueueEntry queue = activity.realm.where(QueueEntry.class).findFirst();
        TrackRecord manual = activity.realm.where(TrackRecord.class).equalTo("title", activity.getResources().getString(R.string.manual)).findFirst();

        // minLevel and bandCount are refreshed from the QueueEntry before the loop uses them. Both
        // lookups above are expected to find a row, since they are used without a check.
        activity.minLevel = queue.getRepeatCount();
        activity.bandCount = queue.getPosition();

        activity.realm.beginTransaction();
        // Each stored level is slider progress plus minLevel: minLevel -1500 and progress 1200
        // store -300. The other bands are copied from their seek bars, so the preset holds the
        // whole current curve.
        for (short i = 0; i < activity.bandCount; i++) {
            if (i == band)
                manual.getTags().get(band).setValue((short) (progress + activity.minLevel));
            else
                manual.getTags().get(i).setValue((short) (activity.seekBars[i].getProgress() + activity.minLevel));
        }
        activity.realm.commitTransaction();

        activity.presetSpinner.setSelection(manual.getRating());

        if (activity.equalizerEnabled)
            org.greenrobot.eventbus.EventBus.getDefault().post(new EqualizerEvent(3));
    }
}
