/*
 * Connects HomeFragment to its layout. Seven view fields are looked up by id and cast to their
 * field types, and four clickable views get listeners that call the fragment's power-shuffle,
 * surprise, recently-added and favorites handlers. An id missing from the layout makes the lookup
 * fail with a message naming the field or method. unbind clears the fields but leaves the
 * listeners on the views.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.drasarix.solomusicplayerpro.R;

public class HomeFragment$$ViewBinder<T extends com.drasarix.solomusicplayerpro.fragments.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // target is final so the anonymous listeners below can call its handlers.
    target.mTopLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'mTopLayout'"), R.id.top_layout, "field 'mTopLayout'");
    target.mNumberOfSongsText = finder.castView(finder.findRequiredView(source, R.id.no_of_songs, "field 'mNumberOfSongsText'"), R.id.no_of_songs, "field 'mNumberOfSongsText'");
    target.mNumberOfMinutesText = finder.castView(finder.findRequiredView(source, R.id.no_of_minutes, "field 'mNumberOfMinutesText'"), R.id.no_of_minutes, "field 'mNumberOfMinutesText'");
    target.mRecentlyAddedSection = finder.castView(finder.findRequiredView(source, R.id.recent_section, "field 'mRecentlyAddedSection'"), R.id.recent_section, "field 'mRecentlyAddedSection'");
    target.mRecentlyAddedRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recently_added_list, "field 'mRecentlyAddedRecyclerView'"), R.id.recently_added_list, "field 'mRecentlyAddedRecyclerView'");
    target.mFavoriteSection = finder.castView(finder.findRequiredView(source, R.id.favorite_section, "field 'mFavoriteSection'"), R.id.favorite_section, "field 'mFavoriteSection'");
    target.mFavoriteRecyclerView = finder.castView(finder.findRequiredView(source, R.id.favorite_list, "field 'mFavoriteRecyclerView'"), R.id.favorite_list, "field 'mFavoriteRecyclerView'");
    ((View) finder.findRequiredView(source, R.id.power_shuffle, "method 'onPowerShuffleClick'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPowerShuffleClick();
      }
    });
    ((View) finder.findRequiredView(source, R.id.surprise, "method 'onSurpriseClick'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSurpriseClick();
      }
    });
    ((View) finder.findRequiredView(source, R.id.open_recently_added, "method 'onOpenRecentlyAdded'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenRecentlyAdded();
      }
    });
    ((View) finder.findRequiredView(source, R.id.open_favorites, "method 'onOpenFavorites'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenFavorites();
      }
    });
  }

  /**
   * Runs from ButterKnife.unbind in onDestroyView; afterwards the seven fields are null until the
   * next bind.
   */
  @Override public void unbind(T target) {
    target.mTopLayout = null;
    target.mNumberOfSongsText = null;
    target.mNumberOfMinutesText = null;
    target.mRecentlyAddedSection = null;
    target.mRecentlyAddedRecyclerView = null;
    target.mFavoriteSection = null;
    target.mFavoriteRecyclerView = null;
  }
}
