package com.drasarix.solomusicplayerpro.fragments;

import android.view.View;

import com.daimajia.a.a.b_2;
import com.daimajia.a.a.c_2;

class SearchToggleClickListener implements View.OnClickListener {
  final AlbumsFragment fragment;

  SearchToggleClickListener(AlbumsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    c_2.a(b_2.SlideOutDown).a(400L).a(fragment.ic_search);

    // The bar and its parent are made visible before the slide-in starts, so the animation runs on
    // a shown view.
    fragment.bar.setVisibility(View.VISIBLE);
    fragment.bar_parent.setVisibility(View.VISIBLE);
    c_2.a(b_2.SlideInRight).a(400L).a(new AlbumsSearchOpenListener(this)).a(fragment.bar);

  }
}
