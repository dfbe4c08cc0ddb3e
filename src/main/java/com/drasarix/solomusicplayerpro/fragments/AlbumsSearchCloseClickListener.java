package com.drasarix.solomusicplayerpro.fragments;

import android.view.View;

import com.daimajia.a.a.b_2;
import com.daimajia.a.a.c_2;

/**
 * Closes the albums search: hides and empties the field, slides the bar out, then brings the
 * search icon back.
 */
class AlbumsSearchCloseClickListener implements View.OnClickListener{
    final AlbumsFragment albumsFragment;

    //constructor
    AlbumsSearchCloseClickListener(AlbumsFragment f){
        albumsFragment = f;
    }

    @Override
    public void onClick(View v) {
        albumsFragment.search_view.setVisibility(View.GONE);
        // Emptying the text means the next open starts with a blank query.
        albumsFragment.search_view.setText("");
        albumsFragment.endSearch.setVisibility(View.GONE);
        c_2.a(b_2.SlideOutRight)
                .a(400L)
                .a(albumsFragment.bar);

        albumsFragment.ic_search.setVisibility(View.VISIBLE);
        c_2.a(b_2.SlideInUp)
                .a(400L)
                .a(new AlbumsSearchCloseAnimationListener(this))
                .a(albumsFragment.ic_search);
    }
}
