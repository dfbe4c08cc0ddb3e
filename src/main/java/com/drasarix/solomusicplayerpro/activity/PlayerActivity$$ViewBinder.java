/*
 * Copies view references from an inflated layout into PlayerActivity's fields, and clears them
 * again. bind looks up each id in source through the Finder and casts the view to the field's
 * declared type. The quoted field description is used in the error when a view is missing. unbind
 * nulls the same 21 fields. The ids and field names here must stay in step with the @Bind
 * annotations in PlayerActivity, because ButterKnife.bind(this) in its onCreate works through this
 * binder.
 */
package com.drasarix.solomusicplayerpro.activity;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drasarix.solomusicplayerpro.R;

/**
 * The generic parameter fixes the target type, so each castView result is assigned to a typed
 * field without an explicit cast in this code.
 */
public class PlayerActivity$$ViewBinder implements ViewBinder<PlayerActivity> {

    /**
     * Every lookup uses findRequiredView, so there is no null path. If the layout lacks any of
     * these ids, binding stops with an error naming the field, and the fields after the failing
     * one stay unassigned.
     */
    @Override public void bind(Finder finder, final PlayerActivity target, Object source) {
        // castView takes the id and description again, so a type mismatch is reported against this
        // field. For example, a view at layout_background that is not an ImageView would be
        // reported as 'mBackground'.
        target.mBackground = finder.castView(finder.findRequiredView(source, R.id.layout_background, "field 'mBackground'"),
                R.id.layout_background, "field 'mBackground'");
        target.mTopShade = finder.castView(finder.findRequiredView(source, R.id.top_shade, "field 'mTopShade'"),
                R.id.top_shade, "field 'mTopShade'");
        target.icOverflow = finder.castView(finder.findRequiredView(source, R.id.ic_overflow, "field 'icOverflow'"),
                R.id.ic_overflow, "field 'icOverflow'");
        target.topButtons = finder.castView(finder.findRequiredView(source, R.id.top_buttons, "field 'topButtons'"),
                R.id.top_buttons, "field 'topButtons'");
        target.mMainLayout = finder.castView(finder.findRequiredView(source, R.id.main_layout, "field 'mMainLayout'"),
                R.id.main_layout, "field 'mMainLayout'");
        target.mQueueLayout = finder.castView(finder.findRequiredView(source, R.id.queue_layout, "field 'mQueueLayout'"),
                R.id.queue_layout, "field 'mQueueLayout'");
        target.mWideAlbumArt = finder.castView(finder.findRequiredView(source, R.id.wide_album_art, "field 'mWideAlbumArt'"),
                R.id.wide_album_art, "field 'mWideAlbumArt'");
        target.mCurrentSongTitleText = finder.castView(finder.findRequiredView(source, R.id.current_song_title, "field 'mCurrentSongTitleText'"),
                R.id.current_song_title, "field 'mCurrentSongTitleText'");
        target.mCurrentArtistNameText = finder.castView(finder.findRequiredView(source, R.id.current_song_artist, "field 'mCurrentArtistNameText'"),
                R.id.current_song_artist, "field 'mCurrentArtistNameText'");
        target.mQueueListView = finder.castView(finder.findRequiredView(source, R.id.now_playing_drag_list, "field 'mQueueListView'"),
                R.id.now_playing_drag_list, "field 'mQueueListView'");
        target.mPlayerLayout = finder.castView(finder.findRequiredView(source, R.id.player_top_layout, "field 'mPlayerLayout'"),
                R.id.player_top_layout, "field 'mPlayerLayout'");
        target.mRoundAlbumArt = finder.castView(finder.findRequiredView(source, R.id.roundedAlbumArt, "field 'mRoundAlbumArt'"),
                R.id.roundedAlbumArt, "field 'mRoundAlbumArt'");
        // The view at seekArc must be the library SeekArc widget, since the cast targets that type
        // rather than a platform view.
        target.mSeekArc = finder.castView(finder.findRequiredView(source, R.id.seekArc, "field 'mSeekArc'"),
                R.id.seekArc, "field 'mSeekArc'");
        target.mFavButton = finder.castView(finder.findRequiredView(source, R.id.fav_button, "field 'mFavButton'"),
                R.id.fav_button, "field 'mFavButton'");
        target.mSongTitleText = finder.castView(finder.findRequiredView(source, R.id.songName, "field 'mSongTitleText'"),
                R.id.songName, "field 'mSongTitleText'");
        target.mArtistNameText = finder.castView(finder.findRequiredView(source, R.id.artist, "field 'mArtistNameText'"),
                R.id.artist, "field 'mArtistNameText'");
        target.mDurationText = finder.castView(finder.findRequiredView(source, R.id.duration, "field 'mDurationText'"),
                R.id.duration, "field 'mDurationText'");
        target.mPlayOrPauseButton = finder.castView(finder.findRequiredView(source, R.id.play, "field 'mPlayOrPauseButton'"),
                R.id.play, "field 'mPlayOrPauseButton'");
        target.mPreviousButton = finder.castView(finder.findRequiredView(source, R.id.prev, "field 'mPreviousButton'"),
                R.id.prev, "field 'mPreviousButton'");
        target.mRepeatButton = finder.castView(finder.findRequiredView(source, R.id.repeat, "field 'mRepeatButton'"),
                R.id.repeat, "field 'mRepeatButton'");
        target.mShuffleButton = finder.castView(finder.findRequiredView(source, R.id.shuffle, "field 'mShuffleButton'"),
                R.id.shuffle, "field 'mShuffleButton'");
    }

    /**
     * Nulls each field bound above so the activity no longer holds the views. Listeners already
     * attached to those views are left as they are.
     */
    @Override public void unbind(PlayerActivity target) {
        target.mBackground = null;
        target.mTopShade = null;
        target.icOverflow = null;
        target.topButtons = null;
        target.mMainLayout = null;
        target.mQueueLayout = null;
        target.mWideAlbumArt = null;
        target.mCurrentSongTitleText = null;
        target.mCurrentArtistNameText = null;
        target.mQueueListView = null;
        target.mPlayerLayout = null;
        target.mRoundAlbumArt = null;
        target.mSeekArc = null;
        target.mFavButton = null;
        target.mSongTitleText = null;
        target.mArtistNameText = null;
        target.mDurationText = null;
        target.mPlayOrPauseButton = null;
        target.mPreviousButton = null;
        target.mRepeatButton = null;
        target.mShuffleButton = null;
    }
}
