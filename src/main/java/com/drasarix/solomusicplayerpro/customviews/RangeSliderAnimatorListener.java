/*
 * Animator listener bound to one RangeSliderView. Only the end callback acts, writing 0 to the
 * view's animationValue field, while the start, cancel and repeat callbacks do nothing.
 */
package com.drasarix.solomusicplayerpro.customviews;

import android.animation.Animator;

class RangeSliderAnimatorListener implements Animator.AnimatorListener {

    final RangeSliderView view;

    RangeSliderAnimatorListener(RangeSliderView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    //Reset the animation value to 0 once the animation ends
    public void onAnimationEnd(Animator animator) {
        view.animationValue = 0.0F;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
