/*
 * Finishes closing the albums search bar: when the search icon's slide-in ends, it hides the bar
 * and its parent container. It reaches the fragment through the click listener that started the
 * animation, so the bar stays on screen while its own 400 ms slide-out plays.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.view.View;

class AlbumsSearchCloseAnimationListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final AlbumsSearchCloseClickListener closeClickListener;

    //constructor
    AlbumsSearchCloseAnimationListener(AlbumsSearchCloseClickListener l){
        closeClickListener = l;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        closeClickListener.albumsFragment.bar.setVisibility(View.GONE);
        closeClickListener.albumsFragment.bar_parent.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

    }
}
