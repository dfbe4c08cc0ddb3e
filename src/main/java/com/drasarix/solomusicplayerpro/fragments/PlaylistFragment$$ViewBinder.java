/*
 * Binds PlaylistFragment's topShade and mainLayout fields to their layout views by id and casts
 * them, and unbind nulls both when the fragment unbinds in onDestroyView.
 */
package com.drasarix.solomusicplayerpro.fragments;

import butterknife.ButterKnife;

import com.drasarix.solomusicplayerpro.R;

public class PlaylistFragment$$ViewBinder<T extends com.drasarix.solomusicplayerpro.fragments.PlaylistFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing id makes findRequiredView fail with a message naming the field.
    target.topShade = finder.castView(finder.findRequiredView(source, R.id.top_shade, "field 'topShade'"), R.id.top_shade, "field 'topShade'");
    target.mainLayout = finder.castView(finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'"), R.id.main_layout, "field 'mainLayout'");
  }

  @Override public void unbind(T target) {
    target.topShade = null;
    target.mainLayout = null;
  }
}
