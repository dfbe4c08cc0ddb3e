/*
 * Stores a SeekArc's strength when the user lets go. Progress is only cached while dragging. On
 * release, the first DisplaySettings row is updated in one Realm transaction and EqualizerEvent(5)
 * is posted.
 */
package com.drasarix.solomusicplayerpro.activity;

import com.drasarix.solomusicplayerpro.event.EqualizerEvent;
import com.drasarix.solomusicplayerpro.model.data.DisplaySettings;
import com.triggertrap.seekarc.SeekArc;

class VirtualizerListener implements com.triggertrap.seekarc.SeekArc.OnSeekArcChangeListener {
    int strength;
    final EqualizerActivity activity;

    VirtualizerListener(EqualizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
        this.strength = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekArc seekArc) {

    }

    @Override
    public void onStopTrackingTouch(SeekArc seekArc) {
        DisplaySettings settings = activity.realm.where(DisplaySettings.class).findFirst();
        activity.realm.beginTransaction();
        // Strength 0 stores highlighted false and scale 0. Strength 700 stores true and 700, both
        // in the same transaction.
        settings.setHighlighted(strength > 0);
        settings.setScale((short) strength);
        activity.realm.commitTransaction();

        org.greenrobot.eventbus.EventBus.getDefault().post(new EqualizerEvent(5));
    }
}
