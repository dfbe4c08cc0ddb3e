package com.raltaria.adapters.base;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;
import android.widget.GridView;

import com.nhaarman.listviewanimations.util.ListViewWrapper;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;

/**
 * This class schedules and starts the item animations of a list, each
 * with its own delay.
 */
public class AnimationDelayer {

    private final ListViewWrapper adapterView;
    /**
     * Keyed by view hash code, so a recycled view finds the animation it was last given.
     */
    private final SparseArray<Animator> activeAnimators = new SparseArray<>();
    private int initialDelay = 150;
    private int staggerDelay = 100;
    private int animationDuration = 300;
    private boolean enabled = true;
    private int lastPosition;
    private int firstPosition;
    private long startTime;

    /**
     * Create a new {@link AnimationDelayer} instance
     *
     * @param adapterView The {@link ListViewWrapper} implementation used currently
     */
    public AnimationDelayer(final ListViewWrapper adapterView) {
        this.adapterView = adapterView;
        startTime = -1;
        firstPosition = -1;
        lastPosition = -1;
    }

    void setLastPosition(final int lastPosition) {
        this.lastPosition = lastPosition;
    }

    /**
     * Cancels a Animation on a {@link View} if there is one
     *
     * @param view The {@link View} whose animation should be canceled
     */
    void cancelAnimation(final View view) {
        final int objectHashCode = view.hashCode();
        final Animator animator = activeAnimators.get(objectHashCode);
        if (animator != null) {
            animator.cancel();
            activeAnimators.remove(objectHashCode);
        }
    }

    /**
     * Animate the {@link View} at the given position
     *
     * @param position  The position the {@link View} is at
     * @param view      The {@link View} that should be animated
     * @param animators The animators to play together on the {@link View}
     */
    public void animateView(final int position, final View view, final Animator[] animators) {
        // Positions at or before the last animated one are skipped, so scrolling back does not
        // animate again; firstPosition is fixed by the first one.
        if (enabled && position > lastPosition) {
            if (firstPosition == -1) {
                firstPosition = position;
            }
            startAnimation(position, view, animators);
            lastPosition = position;
        }
    }

    /**
     * Sets up the Animation with a delay specified with {@link #computeDelay(int) computeDelay}
     *
     * @param position  The position the {@link View} is at
     * @param view      The {@link View} that should be animated
     * @param animators The animators to play together on the {@link View}
     */
    private void startAnimation(final int position, final View view, final Animator[] animators) {
        // Set once, at the first animation; later delays are measured against it.
        if (startTime == -1) {
            startTime = SystemClock.uptimeMillis();
        }

        com.nineoldandroids.view.ViewHelper.setAlpha(view, 0.0F);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setStartDelay(computeDelay(position));
        animatorSet.setDuration(animationDuration);
        animatorSet.start();

        activeAnimators.put(view.hashCode(), animatorSet);
    }

    /**
     * Computes the delay that should be set for the animation
     *
     * @param position The position the {@link View} is at that
     *                 will be animated
     * @return Returns the delay for the animation
     */
    @SuppressLint("NewApi")
    private int computeDelay(final int position) {
        // Once the position is more than a screenful past the first animated one, a fixed stagger
        // is used. E.g. visible 0..5 (6 items), firstPosition 0: position 8 gives 7 > 6 and a 100
        // ms delay; in a 3-column grid position 10 gives 100 + 1*100 = 200.
        if (adapterView.getLastVisiblePosition() - adapterView.getFirstVisiblePosition() + 1 < position - 1 - firstPosition) {
            int delay = staggerDelay;
            if (adapterView.getListView() instanceof GridView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                final int columns = ((GridView) adapterView.getListView()).getNumColumns();
                delay += position % columns * staggerDelay;
            }
            return delay;
        } else {
            // Otherwise delays count from startTime so items shown together cascade. E.g.
            // startTime 1000, now 1040, firstPosition 0, position 2: 1000 + 150 + 200 - 1040 = 310
            // ms; a negative result becomes 0.
            final long currentTime = SystemClock.uptimeMillis();
            final int itemDelay = (position - firstPosition) * staggerDelay;
            return Math.max(0, (int) (-currentTime + startTime + initialDelay + itemDelay));
        }
    }
}
