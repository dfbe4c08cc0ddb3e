/*
 * Opens the albums search bar: the search icon slides out downward, then the bar and its parent
 * are made visible and the bar slides in from the right, each animation lasting 400 ms, with an
 * AlbumsSearchOpenListener attached to the slide-in.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class SearchToggleClickListener implements View.OnClickListener {
  final AlbumsFragment fragment;

  SearchToggleClickListener(AlbumsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    YoYo.with(Techniques.SlideOutDown).duration(400L).playOn(fragment.ic_search);

    fragment.bar.setVisibility(View.VISIBLE);
    fragment.bar_parent.setVisibility(View.VISIBLE);
    YoYo.with(Techniques.SlideInRight).duration(400L).withListener(new AlbumsSearchOpenListener(this)).playOn(fragment.bar);

  }
}
