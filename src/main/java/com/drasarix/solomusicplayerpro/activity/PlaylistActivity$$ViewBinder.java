/*
 * Copies the views of a PlaylistActivity layout into the activity's fields when ButterKnife binds
 * it, and clears those fields again on unbind.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drasarix.solomusicplayerpro.R;

public class PlaylistActivity$$ViewBinder implements ButterKnife.ViewBinder<PlaylistActivity> {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks any of the seven ids fails
   * at bind time, with the quoted field name in the error. castView then casts the view to the
   * field's declared type, so a widget of the wrong type also fails here.
   */
  @Override public void bind(ButterKnife.Finder finder, final PlaylistActivity target, Object source) {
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
   * Nulls every field set in bind, so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(PlaylistActivity target) {
    target.durationText = null;
    target.noOfSongsText = null;
    target.playlistText = null;
    target.mainLayout = null;
    target.icOverflow = null;
    target.noSongsText = null;
    target.mListView = null;
  }
}
