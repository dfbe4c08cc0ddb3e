package com.drasarix.solomusicplayerpro.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drasarix.solomusicplayerpro.R;

/**
 * A vertical seek bar drawn as two thick round-capped lines: the background runs full height and
 * the progress grows up from the bottom. Only the context constructor exists, so attributes are
 * null and defaults apply: max 100, progress 0 and the resource colors.
 */
public class VerticalSeekBar extends View {

    private static final String TAG = VerticalSeekBar.class.getSimpleName();
    /**
     * Marks a touch outside the bar; -1 lies below every valid progress of 0 to max.
     */
    private static int noValue = -1;

    private Paint backgroundPaint;  //Paint to draw background of seekbar
    private Paint progressPaint;    //Paint to draw progress of the seekbar

    private int viewWidth, viewHeight;  //Width and height of view
    private int startX, bottomY, endX, topY;    //X and Y co-ordinate of line
    private int progressX, progressY;   //Progress Y co-ordinate of line
    private int max = 100;  //Maximum value of progress
    private int progress = 0;   //Initial Value for progress
    private int contentWidth;   //Width of seek bar
    private int contentHeight;  //Height of seek bar
    private VerticalSeekBarChangeListener listener; //Change Listener

    public VerticalSeekBar(Context context) {
        super(context);
        initFromAttributes(context, null, 0);
    }

    //Initiating Vertical SeekBar
    private void initFromAttributes(Context context, AttributeSet attributeSet, int defStyle) {

        //Getting values of colors from resources to provide color by default
        Resources resources = getResources();
        float density = context.getResources().getDisplayMetrics().density;
        int backgroundColor = resources.getColor(R.color.seekarc_bg_color);
        int progressColor = resources.getColor(R.color.default_seekbar_progress_color);

        //Watever we define in xml wrt seek bar is going to be used here to show seek bar
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.VerticalSeekBar, defStyle, 0);

            //Getting max value from attrs.Styleable (dynamically)
            max = typedArray.getInteger(R.styleable.VerticalSeekBar_android_max, max);

            //Getting value for progress dynamically from VerticalSeekBar Styleables
            progress = typedArray.getInteger(R.styleable.VerticalSeekBar_android_progress, progress);

            //Getting Color for BackGround and ForeGround of Vertical Seekbar
            backgroundColor = typedArray.getColor(R.styleable.VerticalSeekBar_seekTrackColor, backgroundColor);
            progressColor = typedArray.getColor(R.styleable.VerticalSeekBar_seekProgressColor, progressColor);

            typedArray.recycle();
        }

        //Some configs
        progress = (progress > max) ? max : progress;
        // Clamped after the attributes are read, so any initial progress ends up within 0 to max.
        progress = (progress < 0) ? 0 : progress;

        //Configuration for Back graound of seekbar, what it is going to hold
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        //Configuration for Fore graound of seekbar i.e progress to be shown
        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    //Width and Height of seekbar will adjust according to the height of view
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        viewHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        viewWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        int paddingHorizontal = getPaddingLeft() + getPaddingRight();
        int paddingVertical = getPaddingBottom() + getPaddingTop();

        contentWidth = viewWidth - paddingHorizontal;
        contentHeight = viewHeight - paddingVertical;

        //Giving circle effect by setting the width of pencil and having capped line
        backgroundPaint.setStrokeWidth(contentWidth);
        // A stroke as wide as the content makes the line fill the width. Round caps stick out half
        // that width past both ends, e.g. 20 px beyond top and bottom for a 40 px bar. The line
        // sits at the content's horizontal center, e.g. left padding 8 and width 40 give x 28.
        progressPaint.setStrokeWidth(contentWidth);

        //Positioning of the line at Width Position
        progressX = startX = endX = getPaddingLeft() + (contentWidth / 2);

        //Lifting line a little at the bottom so that cap is visible and not on the edge
        bottomY = viewHeight - getPaddingBottom();

        //Parallel to bottom
        topY = getPaddingTop();

        // The paints and coordinates are set before super stores the measured size, which uses the
        // same getDefaultSize rule.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        //Drawing the back seek bar to hold innercontrols
        canvas.drawLine(startX, bottomY, endX, topY, backgroundPaint);

        // The arithmetic is done in integers before the float conversion: progress 50,
        // contentHeight 300 and max 100 give 150 px. A max of 0 throws ArithmeticException here.
        float value = (progress * contentHeight)/max;

        //Setting end point of line graph according to progress
        progressY = bottomY - (int) value;

        //Drawing the fore seek bar to hold innercontrols
        canvas.drawLine(startX, bottomY, progressX, progressY, progressPaint);
    }

    @Override
    //Touching the Vertical seekbar for change in progress
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The action is not masked, so secondary pointer events match no case and are ignored.
        switch (motionEvent.getAction()) {

            //Finger touched the seek bar
            case MotionEvent.ACTION_DOWN:
                notifyStartTracking();
                handleTouch(motionEvent);
                break;

            //Finger moved on seek bar
            case MotionEvent.ACTION_MOVE:
                handleTouch(motionEvent);
                break;

            //Finger released Up from seekbar
            case MotionEvent.ACTION_UP:
                notifyStopTracking();
                setPressed(false);
                break;

            // Cancel ends tracking like UP, so listeners always see a stop after a start.
            case MotionEvent.ACTION_CANCEL:
                notifyStopTracking();
                setPressed(false);
        }

        // Returning true keeps the whole gesture coming to this view, including events that match
        // no case.
        return true;
    }

    private void notifyStartTracking() {
        if(listener != null) {
            listener.onStartTrackingTouch(this);
        }
    }

    private void notifyStopTracking() {
        if(listener != null) {
            listener.onStopTrackingTouch(this);
        }
    }

    private void handleTouch(MotionEvent motionEvent) {

        setPressed(true);
        updateProgress(progressForY(motionEvent.getY()), true);
    }

    //Touches outside the range give noValue
    private int progressForY(float y) {

        // Distance above the bottom times value per pixel: bottomY 310, touch y 160, max 100 over
        // 300 px give 50. Touches below the bottom or above the top become noValue and change
        // nothing.
        int i = Math.round((bottomY - y) * getValuePerPixel());
        i = (i < 0) ? noValue : i;
        i = (i > max) ? noValue : i;

        return i;
    }

    private float getValuePerPixel() {
        return ((float) max / (float) contentHeight);
    }

    private void updateProgress(int i , boolean fromTouch) {

        // The listener gets the value before it is clamped; noValue skips both the callback and
        // the redraw.
        if(i != noValue) {
            if(listener != null) {
                listener.onProgressChanged(this, i, fromTouch);
            }

            // setProgress can pass values outside 0 to max, which are clamped here, but -1 is
            // dropped as noValue.
            i = (i > max) ? max : i;
            i = (i < 0) ? 0 : i;
            progress = i;
            invalidate();
        }
    }
    //Setting OnChangeListener for the Vertical seekbar
    public void setOnVerticalSeekBarChangeListener(VerticalSeekBarChangeListener verticalSeekBarChangeListener) {
        listener = verticalSeekBarChangeListener;
    }

    //Setting progress dynamically from the player
    public void setProgress(int i) {
        updateProgress(i, false);
    }
    //Setting max dynamically from the Player
    public void setMax(int i) {
        // progress is not re-clamped, so a new max below the current progress draws the bar past
        // the top until the next update.
        max = i;
        invalidate();
    }

    //Returning the current progress of the seekbar
    public int getProgress() {
        return progress;
    }
}
