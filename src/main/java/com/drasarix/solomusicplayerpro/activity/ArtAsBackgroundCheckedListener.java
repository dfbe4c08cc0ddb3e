/*
 * Connects a settings switch to stored preferences: each change goes straight to
 * GeneralPreferences with the context of the SettingsActivity passed in at construction.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.widget.CompoundButton;

import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;

/**
 * Writes the switch state to the album-art player background preference.
 */
class ArtAsBackgroundCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Its context is read at each change rather than copied, so the current value is used.
     */
    final SettingsActivity activity;

    ArtAsBackgroundCheckedListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both branches store isChecked unchanged.
        if (isChecked) {
            GeneralPreferences.setAlbumArtAsPlayerBackground(activity.context, true);
        } else {
            GeneralPreferences.setAlbumArtAsPlayerBackground(activity.context, false);
        }
    }
}
