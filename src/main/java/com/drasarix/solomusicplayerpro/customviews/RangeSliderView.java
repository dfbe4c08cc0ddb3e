package com.drasarix.solomusicplayerpro.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of rangeCount slots joined by a bar. The slots up to the current one are drawn in the
 * filled colour, the rest in the empty colour. A touch picks the nearest slot and reports its
 * zero-based index to the slide listener; lifting the finger pulses the picked slot once.
 */
public class RangeSliderView extends View {

    private int emptyColor = Color.LTGRAY;
    private int filledColor = Color.WHITE;
    private int rangeCount = 5;
    private int currentIndex;
    private float slotRadius;
    private float barHeight;
    private ProgressListener slideListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // From 0 to 1 while the pulse runs; RangeSliderAnimatorListener sets it back to 0 at the end.
    float animationValue;

    public RangeSliderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The slot size depends on the height, which is known only at the first draw.
        getViewTreeObserver().addOnPreDrawListener(new RangeSliderPreDrawListener(this));
    }

    public void setEmptyColor(int color) {
        emptyColor = color;
        invalidate();
    }

    public void setFilledColor(int color) {
        filledColor = color;
        invalidate();
    }

    public void setRangeCount(int count) {
        rangeCount = count;
        invalidate();
    }

    // Selects a slot without telling the slide listener.
    public void setInitialIndex(int index) {
        currentIndex = index;
        invalidate();
    }

    public void setOnSlideListener(ProgressListener listener) {
        slideListener = listener;
    }

    // A quarter of the height for the slots, a tenth for the bar.
    void updateRadius(int height) {
        slotRadius = height / 4f;
        barHeight = height / 10f;
    }

    void playAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animationValue = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new RangeSliderAnimatorListener(this));
        animator.start();
    }

    private float slotX(int index) {
        float left = getPaddingLeft() + 2 * slotRadius;
        float right = getWidth() - getPaddingRight() - 2 * slotRadius;
        return rangeCount > 1 ? left + (right - left) * index / (rangeCount - 1) : left;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setColor(emptyColor);
        canvas.drawRect(slotX(0), centerY - barHeight / 2, slotX(rangeCount - 1), centerY + barHeight / 2, paint);
        paint.setColor(filledColor);
        canvas.drawRect(slotX(0), centerY - barHeight / 2, slotX(currentIndex), centerY + barHeight / 2, paint);
        for (int i = 0; i < rangeCount; i++) {
            paint.setColor(i <= currentIndex ? filledColor : emptyColor);
            canvas.drawCircle(slotX(i), centerY, slotRadius, paint);
        }
        // The pulse grows and fades out around the current slot.
        if (animationValue > 0) {
            paint.setColor(filledColor);
            paint.setAlpha((int) (255 * (1 - animationValue)));
            canvas.drawCircle(slotX(currentIndex), centerY, slotRadius * (1 + animationValue), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int nearest = 0;
        for (int i = 1; i < rangeCount; i++) {
            if (Math.abs(event.getX() - slotX(i)) < Math.abs(event.getX() - slotX(nearest))) {
                nearest = i;
            }
        }
        if (nearest != currentIndex) {
            currentIndex = nearest;
            if (slideListener != null) {
                slideListener.onProgressChanged(nearest);
            }
            invalidate();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            playAnimation();
        }
        return true;
    }
}
