/*
 * Runs once before a RangeSliderView is drawn: it unregisters itself, sizes the radius from the
 * measured height, starts the animation, and lets drawing proceed.
 */
package com.drasarix.solomusicplayerpro.customviews;

import android.view.ViewTreeObserver;

class RangeSliderPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final RangeSliderView view;

    RangeSliderPreDrawListener(RangeSliderView view) {
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        view.updateRadius(view.getHeight());
        view.playAnimation();
        return true;
    }
}
