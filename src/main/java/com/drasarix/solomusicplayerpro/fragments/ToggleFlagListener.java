/*
 * Mirrors a checkbox into the fragment's showSurpriseMeMessage flag inverted: a checked box clears
 * the flag and an unchecked one sets it; nothing is saved here.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.widget.CompoundButton;

class ToggleFlagListener implements CompoundButton.OnCheckedChangeListener {
    final HomeFragment fragment;

    ToggleFlagListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            fragment.showSurpriseMeMessage = false;
        else
            fragment.showSurpriseMeMessage = true;
    }
}
