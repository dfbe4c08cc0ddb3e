/*
 * Connects GenreActivity's annotated view fields to views in its layout. bind looks each view up
 * by resource id through the ButterKnife Finder and casts it to the field's type, and unbind sets
 * every field back to null. bind needs the layout to be in place already, and unbind drops the
 * target's references to those views.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drasarix.solomusicplayerpro.R;

public class GenreActivity$$ViewBinder<T extends GenreActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when the id is missing, and castView
   * fits the found view to the field's declared type; each assignment is independent of the
   * others.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    target.durationText = finder.castView(finder.<View>findRequiredView(source, R.id.duration, "field 'durationText'"), R.id.duration, "field 'durationText'");
    target.noOfSongsText = finder.castView(finder.<View>findRequiredView(source, R.id.no_of_songs, "field 'noOfSongsText'"), R.id.no_of_songs, "field 'noOfSongsText'");
    target.genreText = finder.castView(finder.<View>findRequiredView(source, R.id.genre, "field 'genreText'"), R.id.genre, "field 'genreText'");
    target.mainLayout = finder.castView(finder.<View>findRequiredView(source, R.id.main_layout, "field 'mainLayout'"), R.id.main_layout, "field 'mainLayout'");
    target.icOverflow = finder.castView(finder.<View>findRequiredView(source, R.id.ic_overflow, "field 'icOverflow'"), R.id.ic_overflow, "field 'icOverflow'");
    target.noSongsText = finder.castView(finder.<View>findRequiredView(source, R.id.no_songs, "field 'noSongsText'"), R.id.no_songs, "field 'noSongsText'");
  }

  /**
   * Clears the same six fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.durationText = null;
    target.noOfSongsText = null;
    target.genreText = null;
    target.mainLayout = null;
    target.icOverflow = null;
    target.noSongsText = null;
  }
}
