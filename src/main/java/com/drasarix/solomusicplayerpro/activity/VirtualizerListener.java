package com.drasarix.solomusicplayerpro.activity;

import com.drasarix.solomusicplayerpro.event.IntValueHolder;
import com.drasarix.solomusicplayerpro.model.data.DisplaySettings;
import com.triggertrap.seekarc.SeekArc;

/**
 * Same flow as BassBoostListener, but it writes DisplaySettings and posts event 5.
 */
class VirtualizerListener implements com.triggertrap.seekarc.f {
    int strength;
    final EqualizerActivity activity;

    VirtualizerListener(EqualizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(SeekArc seekArc, int progress, boolean fromUser) {
        this.strength = progress;
    }

    @Override
    public void a(SeekArc seekArc) {

    }

    @Override
    public void b(SeekArc seekArc) {
        DisplaySettings settings = activity.realm.b(DisplaySettings.class).b();
        activity.realm.b();
        // Zero disables the effect; any positive value enables it.
        settings.setHighlighted(strength > 0);
        settings.setScale((short) strength);
        activity.realm.c();

        org.greenrobot.eventbus.EventBus.getDefault().post(new IntValueHolder(5));
    }
}
