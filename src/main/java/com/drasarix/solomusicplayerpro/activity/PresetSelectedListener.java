package com.drasarix.solomusicplayerpro.activity;

import android.view.View;
import android.widget.AdapterView;

import com.drasarix.solomusicplayerpro.model.data.QueueEntry;
import com.drasarix.solomusicplayerpro.model.data.TrackRecord;
import com.drasarix.solomusicplayerpro.event.EqualizerEvent;

class PresetSelectedListener implements AdapterView.OnItemSelectedListener {
    final EqualizerActivity activity;

    PresetSelectedListener(EqualizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Either lookup coming back empty ends the call without changing anything.
        QueueEntry queue = activity.realm.where(QueueEntry.class).findFirst();
        if (queue == null) return;
        // The preset is found by its index, kept in the "rating" field, so that field must match the
        // spinner position.
        TrackRecord entry = activity.realm.where(TrackRecord.class).equalTo("rating", position).findFirst();
        if (entry == null) return;

        // customPreset is set before updateSaveButton, which runs after the bands are set. It holds
        // the preset's default flag (favorite), as in loadEqualizer: a default preset can be saved
        // as a new one, and only a custom one can be deleted.
        activity.customPreset = entry.isFavorite();
        activity.realm.beginTransaction();
        queue.setTrack(entry);
        activity.realm.commitTransaction();

        activity.bandCount = queue.getPosition();
        activity.minLevel = queue.getRepeatCount();
        for (short i = 0; i < activity.bandCount; i++) {
            // Seek progress is level minus minLevel, e.g. minLevel -1500 and level 300 give 1800.
            // seekBars needs at least bandCount entries.
            activity.seekBars[i].setProgress(entry.getTags().get(i).getValue() - activity.minLevel);
        }

        activity.updateSaveButton();

        // The service is only told to apply the preset while the equalizer is on.
        if (activity.equalizerEnabled)
            org.greenrobot.eventbus.EventBus.getDefault().post(new EqualizerEvent(3));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
