/*
 * Closes the albums search by hiding and emptying the search box and hiding the close button. It
 * then starts two 400 ms animations together: the bar slides out to the right and the search icon
 * slides back up. AlbumsSearchCloseAnimationListener hides the bar and its parent after the icon
 * animation.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class AlbumsSearchCloseClickListener implements View.OnClickListener{
    final AlbumsFragment albumsFragment;

    //constructor
    AlbumsSearchCloseClickListener(AlbumsFragment f){
        albumsFragment = f;
    }

    @Override
    public void onClick(View v) {
        albumsFragment.search_view.setVisibility(View.GONE);
        // Emptying the box means the next time search opens, it starts with no text.
        albumsFragment.search_view.setText("");
        albumsFragment.endSearch.setVisibility(View.GONE);
        YoYo.with(Techniques.SlideOutRight)
                .duration(400L)
                .playOn(albumsFragment.bar);

        // The icon is made visible before its slide-in starts, so the animation plays on a shown
        // view.
        albumsFragment.ic_search.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.SlideInUp)
                .duration(400L)
                .withListener(new AlbumsSearchCloseAnimationListener(this))
                .playOn(albumsFragment.ic_search);
    }
}
