/*
 * Copies the views of a RecentlyAddedPlaylistActivity layout into that activity's fields, and
 * clears those fields again. bind runs one step per field. findRequiredView looks the id up in
 * source, and castView converts the result to the field's declared type. The quoted field text is
 * used when either step reports an error. unbind sets the same seven fields back to null, so the
 * target no longer holds those views.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;

public class RecentlyAddedPlaylistActivity$$ViewBinder implements ViewBinder<RecentlyAddedPlaylistActivity> {
  @Override public void bind(Finder finder, final RecentlyAddedPlaylistActivity target, Object source) {
    View view;
    // A view that is required must exist under this id, so a layout without it fails here instead
    // of leaving the field null.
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
   * Clears exactly the fields that bind assigns, so a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(RecentlyAddedPlaylistActivity target) {
    target.durationText = null;
    target.noOfSongsText = null;
    target.playlistText = null;
    target.mainLayout = null;
    target.icOverflow = null;
    target.noSongsText = null;
    target.mListView = null;
  }
}
