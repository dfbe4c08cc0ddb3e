/*
 * Decorates a BaseAdapter so each returned view fades in, staggered by an AnimationDelayer built
 * when a list wrapper is set. getView cancels any running animation on a recycled view and lets
 * the decorated adapter build the view. animateItem then passes the fade, the subclass's animators
 * and those of a directly nested AnimationAdapter to the delayer.
 */
package com.raltaria.adapters.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nhaarman.listviewanimations.BaseAdapterDecorator;
import com.nhaarman.listviewanimations.util.AnimatorUtil;
import com.nhaarman.listviewanimations.util.ListViewWrapper;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

public abstract class AnimationAdapter extends BaseAdapterDecorator {

    /**
     * Stays true only while every getView call so far has been for one position.
     */
    private boolean inInitialPass = true;
    private int lastAnimatedPosition = -1;
    private boolean animationsEnabled = true;
    private AnimationDelayer delayer;

    /**
     * Creates a new {@link AnimationAdapter}
     *
     * @param baseAdapter the decorated base {@link BaseAdapter}
     */
    protected AnimationAdapter(final BaseAdapter baseAdapter) {
        super(baseAdapter);
        // Only the outermost adapter animates; animateItem still pulls in the inner one's extra
        // animators, so they join a single animation.
        if (baseAdapter instanceof AnimationAdapter) {
            //Disable Animation Adapter of nested Adapters
            ((AnimationAdapter) baseAdapter).disableAnimations();
        }
    }

    @Override
    public void setListViewWrapper(final ListViewWrapper absListView) {
        super.setListViewWrapper(absListView);
        delayer = new AnimationDelayer(absListView);
    }

    private void disableAnimations() {
        animationsEnabled = false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final View getView(final int position, final View view, final ViewGroup parent) {

        if (animationsEnabled) {
            // The delayer only exists after setListViewWrapper, so animating before that is
            // rejected.
            if (getListViewWrapper() == null) {
                throw new IllegalStateException("Call setAbsListView() on this AnimationAdapter first!");
            }
            assert delayer != null;

            if (view != null) {
                delayer.cancelAnimation(view);//Cancel any running animation on the recycled view
            }
        }

        final View resultView = super.getView(position, view, parent);

        if (animationsEnabled) {
            animateItem(position, resultView, parent);
        }

        return resultView;
    }

    private void animateItem(final int position, final View view, final ViewGroup parent) {
        assert delayer != null;
        // Example: three getView calls for position 0 keep the flag true, and each resets the
        // delayer's last position to -1, so 0 animates each time. The first call for position 1
        // clears the flag for good.
        inInitialPass = inInitialPass && (lastAnimatedPosition == -1 || lastAnimatedPosition == position);

        if (inInitialPass) {
            lastAnimatedPosition = position;
            delayer.setLastPosition(-1);
        }

        final Animator[] additionalAnimators = getDecoratedBaseAdapter() instanceof AnimationAdapter ?
                ((AnimationAdapter) getDecoratedBaseAdapter()).getExtraAnimators(parent, view) : new Animator[]{};

        final Animator[] subclassAnimators = getExtraAnimators(parent, view);

        // The fade runs from 0 to 1; the delayer sets alpha 0 before starting, so items stay
        // hidden until their delay ends.
        final Animator[] animators = AnimatorUtil.concatAnimators(
                additionalAnimators,
                subclassAnimators,
                ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0F, 1.0F}));

        delayer.animateView(position, view, animators);
    }

    @SuppressWarnings("UnusedParameters")
    public abstract Animator[] getExtraAnimators(final ViewGroup parent, final View view);

}
