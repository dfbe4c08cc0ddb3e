/*
 * Connects LastPlayedPlaylistActivity's annotated view fields, including its own song ListView, to
 * views in its layout. bind finds each view by resource id through the ButterKnife Finder and
 * casts it to the field's type, and unbind sets every field back to null. bind needs the layout to
 * be set first.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drasarix.solomusicplayerpro.R;

public class LastPlayedPlaylistActivity$$ViewBinder<T extends LastPlayedPlaylistActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if an id is absent from the layout;
   * mListView needs song_list to be a ListView.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    target.durationText = finder.castView(finder.<View>findRequiredView(source, R.id.duration, "field 'durationText'"), R.id.duration, "field 'durationText'");
    target.noOfSongsText = finder.castView(finder.<View>findRequiredView(source, R.id.no_of_songs, "field 'noOfSongsText'"), R.id.no_of_songs, "field 'noOfSongsText'");
    target.playlistText = finder.castView(finder.<View>findRequiredView(source, R.id.playlist, "field 'playlistText'"), R.id.playlist, "field 'playlistText'");
    target.mainLayout = finder.castView(finder.<View>findRequiredView(source, R.id.main_layout, "field 'mainLayout'"), R.id.main_layout, "field 'mainLayout'");
    target.icOverflow = finder.castView(finder.<View>findRequiredView(source, R.id.ic_overflow, "field 'icOverflow'"), R.id.ic_overflow, "field 'icOverflow'");
    target.noSongsText = finder.castView(finder.<View>findRequiredView(source, R.id.no_songs, "field 'noSongsText'"), R.id.no_songs, "field 'noSongsText'");
    target.mListView = finder.castView(finder.<View>findRequiredView(source, R.id.song_list, "field 'mListView'"), R.id.song_list, "field 'mListView'");
  }

  /**
   * Clears the same seven fields that bind assigns, so the activity keeps no views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.durationText = null;
    target.noOfSongsText = null;
    target.playlistText = null;
    target.mainLayout = null;
    target.icOverflow = null;
    target.noSongsText = null;
    target.mListView = null;
  }
}
