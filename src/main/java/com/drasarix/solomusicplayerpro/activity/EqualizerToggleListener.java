/*
 * Switches the equalizer on or off from a compound button. Both branches keep the same order: set
 * activity.equalizerEnabled, then store the flag with QueueEntry.setPlayed inside a Realm
 * transaction, then post an EqualizerEvent (1 when checked, 2 when unchecked), then show a short
 * toast.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.event.EqualizerEvent;
import com.drasarix.solomusicplayerpro.model.data.QueueEntry;

class EqualizerToggleListener implements CompoundButton.OnCheckedChangeListener {
    final EqualizerActivity activity;

    EqualizerToggleListener(EqualizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The first QueueEntry row holds the stored flag. It is read once and expected to exist,
        // since setPlayed is called on it directly.
        QueueEntry queue = activity.realm.where(QueueEntry.class).findFirst();

        if (isChecked) {
            // BandChangeListener reads equalizerEnabled to decide whether to post band updates.
            activity.equalizerEnabled = true;
            activity.realm.beginTransaction();
            // As in every write here, setPlayed runs between realm.beginTransaction() and realm.commitTransaction().
            queue.setPlayed(true);
            activity.realm.commitTransaction();

            org.greenrobot.eventbus.EventBus.getDefault().post(new EqualizerEvent(1));
            Toast.makeText(activity.context, R.string.equalizer_enabled, Toast.LENGTH_SHORT).show();
        } else {
            activity.equalizerEnabled = false;
            activity.realm.beginTransaction();
            queue.setPlayed(false);
            activity.realm.commitTransaction();

            org.greenrobot.eventbus.EventBus.getDefault().post(new EqualizerEvent(2));
            Toast.makeText(activity.context, R.string.equalizer_disabled, Toast.LENGTH_SHORT).show();
        }
    }
}
