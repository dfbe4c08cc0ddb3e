/*
 * Shows a full-screen car-mode player for the song that PlaybackQueue reports as current, with its
 * title, elapsed and total time, a seek bar and play/pause and previous buttons. User actions
 * become intents with action strings sent to PlaybackService, and playback changes come back as
 * PlaybackEvent objects on the default EventBus, which the activity receives only between onStart
 * and onStop. Seek bar values are in steps of 100 ms, so progress times 100 gives milliseconds.
 * One Handler runs the delayed tasks that show or hide the system UI, and a second Handler runs
 * the progress task, with progressRunning recording whether that task has been posted.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.SoloMusicPlayerPro;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.event.PlaybackEvent;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.helper.Utils;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;
import com.crashlytics.android.Crashlytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CarModeActivity extends android.support.v7.app.AppCompatActivity {

    @Bind(R.id.layout_background)
    ImageView mBackground;
    @Bind(R.id.top_shade)
    ImageView mTopShade;
    @Bind(R.id.horizontal_seek_bar)
    SeekBar mSeekBar;
    @Bind(R.id.song_title)
    MyTextView mSongTitleText;
    @Bind(R.id.current_duration)
    MyTextView mCurrentDurationText;
    @Bind(R.id.total_duration)
    MyTextView mTotalDurationText;
    @Bind(R.id.play)
    ImageButton mPlayOrPauseButton;
    @Bind(R.id.prev)
    ImageButton mPreviousButton;
    @Bind(R.id.fullscreen_content)
    RelativeLayout mContentView;

    /*
        Values to be referenced from themes
     */
    int themeBackgroundRes;

    /*
        Context used to build the service intents.
     */
    private Context context;

    /*
        Whether the system UI is currently shown
     */
    private boolean systemUiVisible;

    /*
        The currently playing song.
     */
    SongData currentSong;
    /**
     * Duration of the current song in milliseconds, cast to int from getDuration; the seek bar
     * maximum is this value divided by 100.
     */
    int totalDurationMs;
    private String formattedTotalDuration;
    final int previousIconRes = R.drawable.ic_previous;
    final int nextIconRes =  R.drawable.ic_next;
    final int playIconRes = R.drawable.ic_play_car;
    final int pauseIconRes = R.drawable.ic_pause_car;

    /*
        Handler and runnables
     */
    private final Handler handler = new Handler();
    /**
     * Each of these tasks and the touch listener is built with this activity, so they act on the
     * same instance and its handler.
     */
    private final Runnable hideSystemBarsTask = new CarModeHideUiRunnable(this);
    private final Runnable hideActionBarTask = new ActionBarHideRunnable(this);
    private final Runnable immersiveModeTask = new ResetControlsRunnable(this);
    private final View.OnTouchListener touchListener = new CarModeTouchListener(this);

    boolean isTouching = false;

    static int pendingSeekProgress = 0;

    /*
        Playback Progress updater
     */
    Handler progressHandler = new Handler();
    boolean progressRunning = false;
    Runnable progressRunnable = new ProgressUpdateRunnable(this);

    /**
     * Google Analytics tracker.
     */
    private com.google.android.gms.analytics.Tracker analyticsTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme has to be set before setContentView inflates the layout, or the views would be
        // styled with the default theme.
        this.applyTheme();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_mode);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, this flag lets the window lay out past the screen's normal limits,
            // behind the system bars.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            );
        }

        // Starts true, so the first toggleSystemUi call hides the system UI.
        systemUiVisible = true;
        Crashlytics.log(0, "CarModeActivity", "onCreate()");

        // Binding must follow setContentView, because the views must exist, and must precede
        // updateTextColors, which uses mSongTitleText.
        ButterKnife.bind(this);
        updateTextColors();

        // Kept so the playback methods below can build explicit PlaybackService intents.
        context = this;
        analyticsTracker = ((SoloMusicPlayerPro) getApplication()).getTracker();

        mContentView.setOnClickListener(new CarModeClickListener(this));
        mContentView.setOnTouchListener(touchListener);

        setupSeekBar();
        mPreviousButton.setOnLongClickListener(new CarModeLongClickListener(this));
    }

    public void applyTheme() {
        this.setTheme(ThemeHelper.currentTheme.getThemeResId());
    }

    public void updateTextColors() {
        int textColor = ThemeHelper.currentTheme.getTextColor();
        themeBackgroundRes = ThemeHelper.currentTheme.getThemeBackgroundRes();

        mSongTitleText.setTextColor(textColor);
        // Selecting the title is what lets a TextView run a marquee scroll when its layout asks
        // for marquee ellipsizing.
        mSongTitleText.setSelected(true);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Schedules the immersive-mode task 100 ms after creation finishes; the delay starts after
        // onPostCreate, when the window has been set up.
        scheduleImmersiveMode(100);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);

        /*
            Refresh the song information
         */
        refreshSongInfo();
    }

    /**
        Refreshes the song title, durations, seek bar and play/pause icon.
        If there is no current song, an error is shown and the activity finishes.
     */
    public void refreshSongInfo() {

        if (this.currentSong == null) {
            this.currentSong = new SongData();
        }
        // The value from the queue replaces whatever was set above, so a null here means there is
        // no current song.
        this.currentSong = PlaybackQueue.getCurrentSong();

        if (this.currentSong == null) {
            Toast.makeText(this, R.string.error_song, Toast.LENGTH_LONG).show();
            // The activity closes after the error toast, and none of the view updates below run.
            finish();
        } else {
            if (PlaybackService.isActive()) {
                mPlayOrPauseButton.setImageResource(pauseIconRes);
            } else {
                mPlayOrPauseButton.setImageResource(playIconRes);
            }

            mBackground.setBackgroundResource(themeBackgroundRes);
            mTopShade.setVisibility(View.GONE);
            mSongTitleText.setText(currentSong.getTitle());

            /*
                Extract the duration information
             */
            this.totalDurationMs = (int) currentSong.getDuration();
            this.formattedTotalDuration = Utils.formatDuration(totalDurationMs);

            // Integer division drops leftover milliseconds: a 215,050 ms song gives a maximum of
            // 2150 steps.
            mSeekBar.setMax(totalDurationMs / 100);
            mTotalDurationText.setText(formattedTotalDuration);

            /*
                If playback is active, start progress updates; if paused, show the current
                position when it is valid; otherwise reset the duration and seek bar to 0.
             */
            if (PlaybackService.isActive()) {
                restartProgressUpdates();
            } else if (PlaybackService.isPaused()) {
                // The position stays 0 unless a service instance exists, which sends the display
                // to the 0:00 branch below.
                int position = 0;
                if (PlaybackService.isRunning()) {
                    position = PlaybackService.getInstance().getPosition();
                }

                // Only a position in the range (0, totalDurationMs] is shown; for example, 61,250
                // ms shows as its formatted time with progress 612, while 0 or a value past the
                // end resets to 0:00.
                if (position > 0 && position <= totalDurationMs) {
                    mCurrentDurationText.setText(Utils.formatDuration(position));
                    mSeekBar.setProgress(position / 100);
                } else {
                    mCurrentDurationText.setText("0:00");
                    mSeekBar.setProgress(0);
                }
            } else {
                mCurrentDurationText.setText("0:00");
                mSeekBar.setProgress(0);
            }
        }
    }

    /**
        Seekbar initialization and progress tracking.
     */
    private void setupSeekBar() {
        mSeekBar.setOnSeekBarChangeListener(new CarModeSeekBarListener(this));
    }

    /**
        seekToProgress(progress)
        Seeks the player to the given seek bar progress and restarts progress updates while playing.
     * @param progress seek bar progress, in units of 100 ms
     */
    final void seekToProgress(int progress) {
        // Progress 612 seeks to 61,200 ms; the seek happens only while the service is running, and
        // progress updates restart only while it is playing, so a paused screen keeps the new
        // position without the progress task.
        if (PlaybackService.isRunning()) {
            PlaybackService.getInstance().seekTo(progress * 100);
        }
        if (PlaybackService.isActive()) {
            restartProgressUpdates();
        }
    }

    /**
        restartProgressUpdates()
        Stops the progress Runnable if it is running and starts it again
     */
    public void restartProgressUpdates() {
        // Stopping first removes any pending post, so restarting never leaves two copies of the
        // progress task queued.
        if (progressRunning) {
            stopProgressUpdates();
        }
        startProgressUpdates();
    }

    /**
        startProgressUpdates()
        Posts the progress Runnable after 100 ms and marks the updates as running.
     */
    public void startProgressUpdates() {
        // The first update comes 100 ms after this call, not immediately.
        progressHandler.postDelayed(progressRunnable, 100L);
        progressRunning = true;
    }

    /**
        stopProgressUpdates()
        Removes the pending progress Runnable and marks the updates as stopped.
     */
    public void stopProgressUpdates() {
        progressHandler.removeCallbacks(progressRunnable);
        progressRunning = false;
    }

    public void onPlayOrPause(View view) {
        // Each of these handlers sends one action to PlaybackService through startService; the
        // service, not this screen, decides what happens, and the icon changes only when a
        // PlaybackEvent comes back.
        Intent intent = new Intent(context, PlaybackService.class);
        intent.setAction("com.drasarix.solomusicplayerpro.action.TOGGLE_PLAYBACK");
        startService(intent);
    }

    public void onNext(View view) {
        Intent intent = new Intent(context, PlaybackService.class);
        intent.setAction("com.drasarix.solomusicplayerpro.action.NEXT");
        startService(intent);
    }

    public void onPrevious(View view) {
        Intent intent = new Intent(context, PlaybackService.class);
        intent.setAction("com.drasarix.solomusicplayerpro.action.PREVIOUS");
        startService(intent);
    }

    /**
     * Unlike onPlayOrPause, this sends an explicit PLAY action, so it never pauses playback.
     */
    public void sendPlayAction() {
        Intent intent = new Intent(context, PlaybackService.class);
        intent.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
        startService(intent);
    }

    // This method will be called when playback events are called
    @Subscribe
    public void onPlaybackUpdateEvent(PlaybackEvent event) {
        // Types 1 and 2 only swap the icon and start or stop progress updates; 3 and 4 reload all
        // song information, which may finish the activity if no song remains; any other type is
        // ignored.
        switch(event.getEventType()) {
            case 1: {
                // playing
                mPlayOrPauseButton.setImageResource(pauseIconRes);
                restartProgressUpdates();
                break;
            }
            case 2: {
                // paused
                mPlayOrPauseButton.setImageResource(playIconRes);
                stopProgressUpdates();
                break;
            }
            case 3:
            case 4:
                refreshSongInfo();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean used;
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The Up button returns to this activity's declared parent in the same task, not
            // simply to the previous screen.
            android.support.v4.app.NavUtils.navigateUpFromSameTask(this);
            used = true;
        } else {
            used = super.onOptionsItemSelected(item);
        }
        return used;
    }

    /**
        Window toggle handlers
     */
    final void toggleSystemUi() {
        // exitImmersiveMode sets systemUiVisible to true, so true means the system UI is shown and
        // this call hides it.
        if (systemUiVisible) {
            enterImmersiveMode();
        } else {
            exitImmersiveMode();
        }
    }

    /**
     * Cancelling the pending action-bar task keeps a show started less than 300 ms earlier from
     * running after the bars are hidden.
     */
    final void enterImmersiveMode() {
        systemUiVisible = false;
        handler.removeCallbacks(hideActionBarTask);
        handler.postDelayed(hideSystemBarsTask, 300);
    }

    @SuppressLint("InlinedApi")
    private void exitImmersiveMode() {
        // The layout flags apply at once. Only hideActionBarTask waits 300 ms.
        mContentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        systemUiVisible = true;
        // Cancelling a pending hide keeps it from undoing this show within the next 300 ms.
        handler.removeCallbacks(hideSystemBarsTask);
        handler.postDelayed(hideActionBarTask, 300);
    }

    final void scheduleImmersiveMode(int delayMs) {
        // Removing the task first makes repeated calls reset the delay instead of queuing several
        // runs.
        handler.removeCallbacks(immersiveModeTask);
        handler.postDelayed(immersiveModeTask, delayMs);
    }

    public void onBack(View view) {
        finish();
    }

    @Override
    public void onStop() {
        // Unregister since the activity is not visible
        EventBus.getDefault().unregister(this);
        // Pairs with the register call in onStart; EventBus throws if an object is registered
        // twice, so leaving this out would break the next onStart.
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Crashlytics.log(0, "CarModeActivity", "onDestroy()");
        super.onDestroy();
    }
}
