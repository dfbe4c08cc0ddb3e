/*
 * Connects the views of the equalizer layout to the fields of an EqualizerActivity, and later
 * detaches them. For each of nine view ids, bind looks the view up in the source, casts it to the
 * type of the matching field and assigns it. unbind sets the same nine fields back to null. The
 * string passed with each lookup names the field, so a failed lookup or cast can report which
 * binding broke.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drasarix.solomusicplayerpro.R;

public class EqualizerActivity$$ViewBinder<T extends EqualizerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, and each findRequiredView and castView
        // pair uses the same id, so the cast checks the view that was just found.
        View view;
        // findRequiredView treats a missing view as an error rather than returning null, so the
        // layout must contain every one of these ids.
        view = finder.findRequiredView(source, R.id.main_layout, "field 'mMainLayout'");
        target.mMainLayout = finder.castView(view, R.id.main_layout, "field 'mMainLayout'");
        view = finder.findRequiredView(source, R.id.preset_spinner, "field 'presetSpinner'");
        target.presetSpinner = finder.castView(view, R.id.preset_spinner, "field 'presetSpinner'");
        view = finder.findRequiredView(source, R.id.enable_equalizer, "field 'enableSwitch'");
        target.enableSwitch = finder.castView(view, R.id.enable_equalizer, "field 'enableSwitch'");
        view = finder.findRequiredView(source, R.id.save_custom_preset, "field 'savePresetButton'");
        target.savePresetButton = finder.castView(view, R.id.save_custom_preset, "field 'savePresetButton'");
        view = finder.findRequiredView(source, R.id.bassBoost, "field 'mBassBoostSlider'");
        target.mBassBoostSlider = finder.castView(view, R.id.bassBoost, "field 'mBassBoostSlider'");
        view = finder.findRequiredView(source, R.id.bass_boost_title, "field 'mBassBoostTitle'");
        target.mBassBoostTitle = finder.castView(view, R.id.bass_boost_title, "field 'mBassBoostTitle'");
        view = finder.findRequiredView(source, R.id.surroundSound, "field 'mVirtualizerSlider'");
        target.mVirtualizerSlider = finder.castView(view, R.id.surroundSound, "field 'mVirtualizerSlider'");
        view = finder.findRequiredView(source, R.id.virtualizer_title, "field 'mVirtualizerTitle'");
        target.mVirtualizerTitle = finder.castView(view, R.id.virtualizer_title, "field 'mVirtualizerTitle'");
        view = finder.findRequiredView(source, R.id.seekbar_container, "field 'seekBarContainer'");
        target.seekBarContainer = finder.castView(view, R.id.seekbar_container, "field 'seekBarContainer'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind assigned, so the activity no longer holds the views
        // after unbinding.
        target.mMainLayout = null;
        target.presetSpinner = null;
        target.enableSwitch = null;
        target.savePresetButton = null;
        target.mBassBoostSlider = null;
        target.mBassBoostTitle = null;
        target.mVirtualizerSlider = null;
        target.mVirtualizerTitle = null;
        target.seekBarContainer = null;
    }
}
