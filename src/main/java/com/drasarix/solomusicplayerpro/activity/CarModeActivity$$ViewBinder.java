/*
 * Connects CarModeActivity's nine view fields to the views of its layout. bind looks up each view
 * by resource id in the given source and casts it to the field's type, and unbind sets the same
 * fields back to null. bind can only succeed after the activity's layout has been set, since every
 * view is required.
 */
package com.drasarix.solomusicplayerpro.activity;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drasarix.solomusicplayerpro.R;

public class CarModeActivity$$ViewBinder implements ViewBinder<com.drasarix.solomusicplayerpro.activity.CarModeActivity> {
    @Override
    public void bind(Finder finder, final com.drasarix.solomusicplayerpro.activity.CarModeActivity target, Object source) {
        // findRequiredView throws if no view has this id, and castView throws if the view is not
        // of the field's type; the field description string is used in that error message.
        target.mBackground = finder.castView(finder.findRequiredView(source, R.id.layout_background, "field 'mBackground'"), R.id.layout_background, "field 'mBackground'");
        target.mTopShade = finder.castView(finder.findRequiredView(source, R.id.top_shade, "field 'mTopShade'"), R.id.top_shade, "field 'mTopShade'");
        target.mSeekBar = finder.castView(finder.findRequiredView(source, R.id.horizontal_seek_bar, "field 'mSeekBar'"), R.id.horizontal_seek_bar, "field 'mSeekBar'");
        target.mSongTitleText = finder.castView(finder.findRequiredView(source, R.id.song_title, "field 'mSongTitleText'"), R.id.song_title, "field 'mSongTitleText'");
        target.mCurrentDurationText = finder.castView(finder.findRequiredView(source, R.id.current_duration, "field 'mCurrentDurationText'"), R.id.current_duration, "field 'mCurrentDurationText'");
        target.mTotalDurationText = finder.castView(finder.findRequiredView(source, R.id.total_duration, "field 'mTotalDurationText'"), R.id.total_duration, "field 'mTotalDurationText'");
        target.mPlayOrPauseButton = finder.castView(finder.findRequiredView(source, R.id.play, "field 'mPlayOrPauseButton'"), R.id.play, "field 'mPlayOrPauseButton'");
        target.mPreviousButton = finder.castView(finder.findRequiredView(source, R.id.prev, "field 'mPreviousButton'"), R.id.prev, "field 'mPreviousButton'");
        target.mContentView = finder.castView(finder.findRequiredView(source, R.id.fullscreen_content, "field 'mContentView'"), R.id.fullscreen_content, "field 'mContentView'");
    }

    @Override
    public void unbind(com.drasarix.solomusicplayerpro.activity.CarModeActivity target) {
        // Clearing every bound field stops the activity from holding its old views after
        // unbinding; any use of these fields after this point finds null.
        target.mBackground = null;
        target.mTopShade = null;
        target.mSeekBar = null;
        target.mSongTitleText = null;
        target.mCurrentDurationText = null;
        target.mTotalDurationText = null;
        target.mPlayOrPauseButton = null;
        target.mPreviousButton = null;
        target.mContentView = null;
    }
}
