/*
 * Saves the lock-screen album art switch state to the preferences. If the playback service is
 * running, it also refreshes the media session so the change shows at once.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.widget.CompoundButton;

import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

class ArtOnLockScreenCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    ArtOnLockScreenCheckedListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both branches store exactly the switch state, so turning it on writes true and turning
        // it off writes false.
        if (isChecked) {
            GeneralPreferences.setAlbumArtOnLockscreen(activity.context, true);
        } else {
            GeneralPreferences.setAlbumArtOnLockscreen(activity.context, false);
        }
        // The refresh runs only while the service reports it is running, so this listener never
        // asks for a service instance that is not there.
        if (PlaybackService.isRunning()) {
            PlaybackService.getInstance().updateMediaSession();
        }
    }
}
