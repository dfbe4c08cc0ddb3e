/*
 * Connects the seven annotated view fields of the favourites screen to views in its inflated
 * layout, and releases them again. bind looks up each view by resource id through the Finder and
 * casts it to the field's type. The quoted field description is what ButterKnife reports if a
 * required view is missing. unbind sets the same seven fields back to null so the activity no
 * longer holds views after teardown.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.drasarix.solomusicplayerpro.R;

public class FavoritePlaylistActivity$$ViewBinder implements ButterKnife.ViewBinder<FavoritePlaylistActivity> {
  /**
   * Each lookup reuses the one view variable. If one required id is missing, binding stops at that
   * field and the fields after it are never assigned.
   */
  @Override public void bind(final Finder finder, final FavoritePlaylistActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.duration, "field 'durationText'");
    target.durationText = finder.castView(view, R.id.duration, "field 'durationText'");
    view = finder.findRequiredView(source, R.id.no_of_songs, "field 'noOfSongsText'");
    target.noOfSongsText = finder.castView(view, R.id.no_of_songs, "field 'noOfSongsText'");
    view = finder.findRequiredView(source, R.id.playlist, "field 'playlistText'");
    target.playlistText = finder.castView(view, R.id.playlist, "field 'playlistText'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.main_layout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.ic_overflow, "field 'icOverflow'");
    target.icOverflow = finder.castView(view, R.id.ic_overflow, "field 'icOverflow'");
    view = finder.findRequiredView(source, R.id.no_songs, "field 'noSongsText'");
    target.noSongsText = finder.castView(view, R.id.no_songs, "field 'noSongsText'");
    view = finder.findRequiredView(source, R.id.song_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.song_list, "field 'mListView'");
  }

  /**
   * This must mirror bind: any field added there needs a matching null here, or the activity keeps
   * a reference to that view.
   */
  @Override public void unbind(FavoritePlaylistActivity target) {
    target.durationText = null;
    target.noOfSongsText = null;
    target.playlistText = null;
    target.mainLayout = null;
    target.icOverflow = null;
    target.noSongsText = null;
    target.mListView = null;
  }
}
