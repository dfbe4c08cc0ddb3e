/*
 * Stores a SeekArc's strength when the user lets go. Progress is only cached while dragging. On
 * release, the first PlaybackSettings row is updated in one Realm transaction and
 * EqualizerEvent(4) is posted.
 */
package com.drasarix.solomusicplayerpro.activity;

import com.drasarix.solomusicplayerpro.event.EqualizerEvent;
import com.drasarix.solomusicplayerpro.model.data.PlaybackSettings;
import com.triggertrap.seekarc.SeekArc;

class BassBoostListener implements com.triggertrap.seekarc.SeekArc.OnSeekArcChangeListener {
    int strength;
    final EqualizerActivity activity;

    BassBoostListener(EqualizerActivity activity) {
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
        PlaybackSettings settings = activity.realm.where(PlaybackSettings.class).findFirst();
        activity.realm.beginTransaction();
        // Strength 0 stores muted false and volume 0. Strength 500 stores true and 500.
        settings.setMuted(strength > 0);
        settings.setVolume((short) strength);
        activity.realm.commitTransaction();

        org.greenrobot.eventbus.EventBus.getDefault().post(new EqualizerEvent(4));
    }
}
