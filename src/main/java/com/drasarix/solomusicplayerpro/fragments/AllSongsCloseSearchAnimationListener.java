/*
 * Ends the all-songs search close: when the search icon's slide-in animation finishes, it hides
 * the search bar and its parent. The bar is reached through the AllSongsCloseSearchClickListener
 * that started the animation, so the bar stays shown while its own slide-out plays over the same
 * 400 ms.
 */
package com.drasarix.solomusicplayerpro.fragments;

import android.view.View;

class AllSongsCloseSearchAnimationListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final AllSongsCloseSearchClickListener closeClickListener;

    //constructor
    AllSongsCloseSearchAnimationListener(AllSongsCloseSearchClickListener listener){
        this.closeClickListener = listener;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        closeClickListener.allSongsFragment.bar.setVisibility(View.GONE);
        closeClickListener.allSongsFragment.bar_parent.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

    }
}
