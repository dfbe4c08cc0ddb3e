/*
 * Drives the now-playing screen by reading the current song, queue, shuffle and repeat state from
 * PlaybackQueue and PlaybackService. It draws that state into either the round-art player panel or
 * the reorderable queue list, and sends user commands back to PlaybackService as action intents.
 * updateUi is the single redraw path: onStart calls it after registering with the EventBus, and
 * onPlaybackUpdateEvent calls it or adjusts only the play icon and progress ticking.
 * progressRunnable, posted on progressHandler, produces the progress ticks, and progressRunning
 * records whether a post is pending. The showingQueue flag picks the panel, and
 * showNowPlayingQueue flips it.
 */
package com.drasarix.solomusicplayerpro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drasarix.solomusicplayerpro.AppRater;
import com.drasarix.solomusicplayerpro.PlaylistDialogs;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.SoloMusicPlayerPro;
import com.drasarix.solomusicplayerpro.customviews.MyTextView;
import com.drasarix.solomusicplayerpro.event.PlaybackEvent;
import com.drasarix.solomusicplayerpro.helper.AnalyticsTracker;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.helper.Utils;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.drasarix.solomusicplayerpro.playback.AlbumArtHelper;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;
import com.drasarix.solomusicplayerpro.transforms.CircleCropTransform;
import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.triggertrap.seekarc.SeekArc;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlayerActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Set to this in onCreate and used as the Context for service intents, the adapter and the
     * popup menu. It is null before that assignment.
     */
    Context context;

    @Bind(R.id.layout_background)
    ImageView mBackground;

    @Bind(R.id.top_shade)
    ImageView mTopShade;

    @Bind(R.id.ic_overflow)
    ImageView icOverflow;

    // regions
    @Bind(R.id.top_buttons)
    RelativeLayout topButtons;

    @Bind(R.id.main_layout)
    RelativeLayout mMainLayout;

    // queue layout
    @Bind(R.id.queue_layout)
    RelativeLayout mQueueLayout;

    @Bind(R.id.wide_album_art)
    ImageView mWideAlbumArt;

    @Bind(R.id.current_song_title)
    MyTextView mCurrentSongTitleText;

    @Bind(R.id.current_song_artist)
    MyTextView mCurrentArtistNameText;

    @Bind(R.id.now_playing_drag_list)
    DragSortListView mQueueListView;

    /**
     * Adapter over the queue rows. updateUi and onShuffle hand it PlaybackQueue.queue through
     * setSongs before notifying.
     */
    NowPlayingQueueAdapter queueAdapter;
    /**
     * Starts as an empty RealmList so the adapter has a list at creation. Later it is assigned
     * PlaybackQueue.queue itself, a reference to the same list object.
     */
    io.realm.RealmList queueSongs;

    // player layout
    @Bind(R.id.player_top_layout)
    RelativeLayout mPlayerLayout;

    @Bind(R.id.roundedAlbumArt)
    ImageView mRoundAlbumArt;

    @Bind(R.id.seekArc)
    SeekArc mSeekArc;

    @Bind(R.id.fav_button)
    ImageView mFavButton;

    @Bind(R.id.songName)
    MyTextView mSongTitleText;

    @Bind(R.id.artist)
    MyTextView mArtistNameText;

    @Bind(R.id.duration)
    MyTextView mDurationText;

    @Bind(R.id.play)
    ImageButton mPlayOrPauseButton;

    @Bind(R.id.prev)
    ImageButton mPreviousButton;

    @Bind(R.id.repeat)
    ImageButton mRepeatButton;

    @Bind(R.id.shuffle)
    ImageButton mShuffleButton;

    /**
     * Re-read from PlaybackQueue.getCurrentSong() by updateUi, onShuffle, onShareClick and
     * onFavClick. A null result means there is no song to show.
     */
    SongData currentSong;

    /**
     * Theme background drawable, cached by applyTextColors. It is the placeholder for the
     * album-art background and the plain background when that option is off.
     */
    int defaultArtRes;

    com.google.android.gms.analytics.Tracker analyticsTracker;

    /**
     * Static, so one value is shared by every instance of this activity.
     */
    static int pendingSeekProgress;

    /**
     * false makes updateUi fill the player panel; true makes it fill the queue list.
     */
    boolean showingQueue = false;
    /**
     * When true, updateUi skips its next scroll to the current queue position once and clears the
     * flag.
     */
    boolean queueScrollPending = false;

    //for the player
    boolean seekInProgress = false;

    /**
     * Created during construction on the main thread, so posted runnables run there.
     * progressRunning lets restartProgressUpdates cancel a pending post before posting again.
     */
    Handler progressHandler = new Handler();
    boolean progressRunning = false;
    /**
     * Field initializers run during construction, before onCreate, so this runnable already holds
     * the activity when updateUi first starts ticks.
     */
    Runnable progressRunnable = new PlayerProgressRunnable(this);

    /**
     * The seek arc works in steps of songDuration / 100. For example, a duration of 215000 gives
     * an arc maximum of 2150.
     */
    int songDuration;
    /**
     * Cached formatted total, reused when updateUi builds the "elapsed | total" text.
     */
    String durationLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme runs before super.onCreate and setContentView so the inflated layout picks up
        // the theme's attributes.
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Lets the window extend under the status and navigation bars. onStart pads
            // mMainLayout by their heights to keep the controls clear of them.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        //Log the creation of the activity for debugging purposes
        Crashlytics.log(0, "PlayerActivity", "onCreate()");

        //Butterknife initialization
        ButterKnife.bind(this);

        //Set text colors
        applyTextColors();

        context = this;

        analyticsTracker = ((SoloMusicPlayerPro) getApplication()).getTracker();

        queueSongs = new io.realm.RealmList();

        //Create the drag controller, for reordering the queue list
        DragSortController dragController = new DragSortController(mQueueListView);
        // Dragging starts as soon as a row's handle is pressed, and flinging a row removes it,
        // which the list reports to removeListener.
        dragController.setDragHandleId(R.id.queue_drag_handle);
        dragController.setDragInitMode(DragSortController.ON_DOWN);
        dragController.setRemoveEnabled(true);
        dragController.setRemoveMode(DragSortController.FLING_REMOVE);
        // The same controller serves as float view manager and touch listener, so both the dragged
        // row image and the raw touches go through it.
        mQueueListView.setFloatViewManager(dragController);
        mQueueListView.setOnTouchListener(dragController);
        mQueueListView.setDragEnabled(true);
        // dropListener, dragScrollProfile and removeListener are fields declared at the end of the
        // class. Because they are initialized during construction, they are already non-null here.
        mQueueListView.setDropListener(dropListener);
        mQueueListView.setDragScrollProfile(dragScrollProfile);
        mQueueListView.setRemoveListener(removeListener);

        //Create the queue adapter for the queue list
        queueAdapter = new NowPlayingQueueAdapter(context, R.layout.item_now_playing_queue, queueSongs);
        mQueueListView.setAdapter(queueAdapter);

        mQueueListView.setOnItemClickListener(new PlayerQueueItemClickListener(this));

        // Only the long press on the previous button is wired here, to a listener constructed with
        // this activity.
        mPreviousButton.setOnLongClickListener(new PlayerLongClickListener(this));

        setupSeekArc();

        icOverflow.setOnClickListener(new PlayerOverflowClickListener(this));
    }


    public void applyTheme() {
        // Called from onCreate before any view is inflated, using the theme held in
        // ThemeHelper.currentTheme.
        setTheme(ThemeHelper.currentTheme.getThemeResId());
    }

    /**
     * Touches bound views, so it only works after ButterKnife.bind. It also caches defaultArtRes,
     * which updateUi needs.
     */
    public void applyTextColors() {
        int mainTextColor = ThemeHelper.currentTheme.getTextColor();
        defaultArtRes = ThemeHelper.currentTheme.getBackgroundResId();

        mDurationText.setTextColor(mainTextColor);
        mSongTitleText.setTextColor(mainTextColor);
        // Only the player's artist line uses the secondary color; the queue bar's artist uses the
        // main text color.
        int artistTextColor = ThemeHelper.currentTheme.getSecondaryTextColor();
        mArtistNameText.setTextColor(artistTextColor);
        mCurrentSongTitleText.setTextColor(mainTextColor);
        mCurrentArtistNameText.setTextColor(mainTextColor);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Recomputed on every start, so the padding follows the bar heights the Utils helpers
        // report at that moment.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = Utils.getStatusBarHeight(this);
            int navigationBarHeight = Utils.getNavigationBarHeight(this);
            mMainLayout.setPadding(0, statusBarHeight, 0, navigationBarHeight);
        }
        //Register with the event bus to receive playback updates
        EventBus.getDefault().register(this);
        //Update the UI to show current playback data
        updateUi();

        // The rating prompt is only considered when the service reports itself active.
        if (PlaybackService.isActive()) {
            AppRater.showRateDialogIfReady(this);
        }
    }


    //The only method for updating UI of PlayerActivity
    public void updateUi() {
        if (currentSong == null) {
            currentSong = new SongData();
        }
        // Re-read from PlaybackQueue on every redraw so the screen reflects the queue's current
        // entry.
        currentSong = PlaybackQueue.getCurrentSong();
        if (currentSong == null) {
            //There is no current song
            if (PlaybackQueue.hasSongs()) {
                //Songs are queued, but the current one is unavailable
                Toast.makeText(this, R.string.error_song, Toast.LENGTH_LONG).show();
            }
            // With no current song the activity closes itself. The toast appears only when the
            // queue still has songs but none is current.
            this.finish();
        } else {
            //Update the Play/Pause button
            if (PlaybackService.isActive()) {
                mPlayOrPauseButton.setImageResource(R.drawable.ic_pause);
            } else {
                mPlayOrPauseButton.setImageResource(R.drawable.ic_play);
            }

            //Update Repeat button
            updateRepeatButton();

            //Update Shuffle button
            if (PlaybackQueue.shuffled) {
                mShuffleButton.setImageResource(R.drawable.ic_shuffle_on);
            } else {
                mShuffleButton.setImageResource(R.drawable.ic_shuffle_off);
            }

            //Update Favorite button
            if (currentSong.isFavorite()) {
                mFavButton.setImageResource(R.drawable.ic_fav_fill);
            } else {
                mFavButton.setImageResource(R.drawable.ic_fav_empty);
            }

            //Update the background for the Player
            String albumArtPath = AlbumArtHelper.getAlbumArtPath(currentSong.getAlbumId());

            // In album-art mode the art is loaded with the theme background as placeholder and the
            // top shade is shown over it. Otherwise the theme background is set directly and the
            // shade is hidden.
            if (GeneralPreferences.getAlbumArtAsPlayerBackground(this)) {
                //To set album art as background
                Glide.with(this)
                        .load(albumArtPath)
                        .placeholder(defaultArtRes)
                        .centerCrop()
                        .into(mBackground);
                mTopShade.setVisibility(View.VISIBLE);
            } else {
                //Not setting album art as background
                mBackground.setBackgroundResource(defaultArtRes);
                mTopShade.setVisibility(View.GONE);
            }

            //Update either up next queue or player, depending on the value of 'showingQueue'
            if (!showingQueue) {
                //Update metadata
                //Hide the queue, and show the player
                mQueueLayout.setVisibility(View.GONE);
                mPlayerLayout.setVisibility(View.VISIBLE);
                icOverflow.setVisibility(View.VISIBLE);
                //Update main UI of the player
                //Update album art
                Glide.with(this)
                        .load(albumArtPath)
                        .placeholder(R.drawable.unknown_art)
                        .transform(new CircleCropTransform(this))
                        .crossFade(100)
                        .into(mRoundAlbumArt);

                //Update song title and artist name
                mSongTitleText.setText(currentSong.getTitle());
                mArtistNameText.setText(currentSong.getArtistName());
                //Update duration and seekbar
                songDuration = (int) currentSong.getDuration();
                durationLabel = Utils.formatDuration(songDuration);
                mSeekArc.setMax(songDuration / 100);
                // When active, the progress ticks take over the text and arc. Otherwise the text
                // shows either a paused position or 0:00.
                if (PlaybackService.isActive()) {
                    restartProgressUpdates();
                } else if (PlaybackService.isPaused()) {
                    // getInstance is only called when isRunning reports true; otherwise progress
                    // falls back to 0.
                    int progress = (PlaybackService.isRunning()) ? PlaybackService.getInstance().getPosition() : 0;
                    // Only positions in (0, songDuration] are shown. For example, 61000 of 215000
                    // sets the arc to 610; a position of 0 or past the end shows 0:00 instead.
                    if (progress > 0 && progress <= songDuration) {
                        String currentDuration = Utils.formatDuration(progress);
                        String progressText = currentDuration + " | " + durationLabel;
                        mDurationText.setText(progressText);
                        mSeekArc.setProgress(progress / 100);
                    } else {
                        mDurationText.setText("0:00" + " | " + durationLabel);
                        mSeekArc.setProgress(0);
                    }
                } else {
                    mDurationText.setText("0:00" + " | " + durationLabel);
                    mSeekArc.setProgress(0);
                }
            } else {
                //Hide the player, and show the queue
                mPlayerLayout.setVisibility(View.GONE);
                icOverflow.setVisibility(View.GONE);
                mQueueLayout.setVisibility(View.VISIBLE);
                //UpdateQueue
                //Update the current song
                mCurrentSongTitleText.setText(currentSong.getTitle());
                mCurrentArtistNameText.setText(currentSong.getArtistName());

                //Update the album art in the current song bar
                Glide.with(this)
                        .load(albumArtPath)
                        .placeholder(R.drawable.header_all_songs)
                        .centerCrop()
                        .into(mWideAlbumArt);

                //Update the queue ListView
                if (PlaybackQueue.queue != null && !PlaybackQueue.queue.isEmpty()) {
                    // The adapter receives the live PlaybackQueue.queue, so later changes to that
                    // list show after the next notify.
                    queueSongs = PlaybackQueue.queue;
                    queueAdapter.setSongs(queueSongs);
                    queueAdapter.notifyDataSetChanged();
                    // A pending scroll skips setSelection exactly once, then clears the flag so
                    // the following redraw scrolls again.
                    if (!queueScrollPending) {
                        mQueueListView.setSelection(PlaybackQueue.getPosition());
                    } else { //Scroll pending; prevent clash, and scroll next time
                        queueScrollPending = false;
                    }
                } else {
                    //Empty queue
                    queueAdapter.notifyDataSetInvalidated();
                }
            }
        }
    }


    //To show the queue list,
    //user clicks on a part of the upper player
    //alternating between showing player and showing queue list
    public void showNowPlayingQueue(View v) {
        // Flipping the flag and then redrawing makes the first call show the queue and the second
        // return to the player.
        showingQueue = !showingQueue;
        updateUi();
    }

    private void setupSeekArc() {
        mSeekArc.setOnSeekArcChangeListener(new PlayerSeekArcListener(this));
    }

    //Seeks to a particular point in the song
    final void seekTo(int point) {
        if (PlaybackService.isRunning()) {
            // Arc units are converted back by multiplying by 100, so arc 610 seeks to 61000.
            // Nothing is sent if no service instance is running.
            PlaybackService.getInstance().seekTo(point * 100);
        }
        if (PlaybackService.isActive()) {
            // Ticks restart only while active, so a seek made while paused does not start progress
            // updates.
            restartProgressUpdates();
        }
    }

    //To restart the progress update runnable
    public void restartProgressUpdates() {
        // Cancelling before posting leaves at most one post of progressRunnable pending from these
        // methods.
        if (progressRunning) {
            stopProgressUpdates();
        }
        startProgressUpdates();
    }

    //To start the progress update runnable
    public void startProgressUpdates() {
        //Update the progress after 100ms
        progressHandler.postDelayed(progressRunnable, 100);
        // Set right after posting, so stopProgressUpdates and restartProgressUpdates see the post
        // as pending.
        progressRunning = true;
    }

    //To stop the progress update runnable
    public void stopProgressUpdates() {
        // removeCallbacks drops any pending post of this runnable and does nothing when none is
        // queued.
        progressHandler.removeCallbacks(progressRunnable);
        progressRunning = false;
    }




    //For play/pause button press
    //if playing, then pause
    //if paused, then play
    //Adjust button icon appropriately when done
    public void onPlayOrPause(View v) {
        // The icon is not changed here. It changes when the matching playback event reaches
        // onPlaybackUpdateEvent.
        Intent intent = new Intent(context, PlaybackService.class);
        intent.setAction("com.drasarix.solomusicplayerpro.action.TOGGLE_PLAYBACK");

        startService(intent);
        //Update of button happens depending on whether playback has successfully paused
    }

    //To play previous song in the queue
    public void onPrevious(View v) {
        Intent intent = new Intent(context, PlaybackService.class);
        intent.setAction("com.drasarix.solomusicplayerpro.action.PREVIOUS");

        startService(intent);
    }

    //Tell the service to play, if necessary
    public void sendPlayAction() {
        Intent intent = new Intent(context, PlaybackService.class);
        intent.setAction("com.drasarix.solomusicplayerpro.action.PLAY");
        startService(intent);
    }

    //For next button press
    //Move on to the next song
    public void onNext(View v) {
        Intent intent = new Intent(context, PlaybackService.class);
        intent.setAction("com.drasarix.solomusicplayerpro.action.NEXT");

        startService(intent);
    }

    //For shuffle button press
    //Shuffle or unshuffle playlist based on cases
    public void onShuffle(View v) {
        boolean enable = !PlaybackQueue.shuffled;
        // The new flag is stored before the queue is reordered.
        PlaybackQueue.setShuffled(enable);

        boolean viewChanged = true;
        if (enable) {
            mShuffleButton.setImageResource(R.drawable.ic_shuffle_on);
            // If shuffleQueue returns false, the button still shows shuffle on, but currentSong
            // and the queue list are left untouched.
            if (PlaybackQueue.shuffleQueue()) {
                currentSong = PlaybackQueue.getCurrentSong();
            } else {
                viewChanged = false;
            }
        } else {
            mShuffleButton.setImageResource(R.drawable.ic_shuffle_off);
            PlaybackQueue.unshuffleQueue();
            currentSong = PlaybackQueue.getCurrentSong();
        }
        //Update the contents of the list
        if (showingQueue && viewChanged) {
            // The list is refreshed only while the queue panel is visible; otherwise the next
            // updateUi in queue mode reloads it.
            queueSongs = PlaybackQueue.queue;
            queueAdapter.setSongs(queueSongs);
            queueAdapter.notifyDataSetChanged();
            mQueueListView.setSelection(PlaybackQueue.getPosition());
        }
    }

    //For repeat button press,
    //Cycle between no repeat (0), repeat song (1) and repeat all (2)
    public void onRepeat(View v) {
        int repeat = PlaybackQueue.getRepeatMode();

        // Starting from the old value means a mode outside 0–2 is stored back unchanged.
        int newRepeat = repeat;
        if (repeat == 0) {
            newRepeat = 1;
        } else if (repeat == 1) {
            newRepeat = 2;
        } else if (repeat == 2) {
            newRepeat = 0;
        }

        PlaybackQueue.setRepeatMode(newRepeat);
        // The icon is redrawn from the stored mode rather than from newRepeat, so it shows
        // whatever PlaybackQueue kept.
        updateRepeatButton();
    }

    void updateRepeatButton() {
        // A mode outside 0–2 matches no case and leaves the current icon as it is.
        switch (PlaybackQueue.getRepeatMode()) {
            case 0:
                mRepeatButton.setImageResource(R.drawable.ic_repeat_none);
                break;
            case 1:
                mRepeatButton.setImageResource(R.drawable.ic_repeat_one);
                break;
            case 2:
                mRepeatButton.setImageResource(R.drawable.ic_repeat_all);
                break;
        }
    }

    public void onOverflowClick(View v) {
        // The popup is anchored to the clicked view, and PlayerMenuClickListener handles the item
        // choices.
        PopupMenu popupMenu = new PopupMenu(context, v);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.overflow_menu_player, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new PlayerMenuClickListener(this));
        popupMenu.show();
    }

    public void addToPlaylist() {
        // Nothing happens for a null or empty queue. Otherwise the whole queue, not only the
        // current song, goes to the playlist dialog.
        if (PlaybackQueue.queue != null && !PlaybackQueue.queue.isEmpty()) {
            queueSongs = PlaybackQueue.queue;
            PlaylistDialogs.showAddToPlaylistDialog(this, queueSongs);
        }
    }

    public void onShareClick(View v) {
        // The share is tracked before the null check, so it is recorded even when there is no song
        // to share.
        AnalyticsTracker.trackSongShare(analyticsTracker);
        // Re-read so the share uses the queue's current song even if no redraw has happened since
        // a track change.
        currentSong = PlaybackQueue.getCurrentSong();
        if (currentSong != null) {
            currentSong.share(this);
        }
    }

    //For favorite button presses
    //Adds or removes song from favorites, depending on current status
    public void onFavClick(View v) {
        currentSong = PlaybackQueue.getCurrentSong();
        if (currentSong == null) {
            return;
        }

        // The icon and animation change first. Then the flag is set on the in-memory SongData,
        // copied into Realm inside a transaction, and passed to PlaybackQueue through
        // setCurrentFavorite.
        boolean favorite = !currentSong.isFavorite();

        if (favorite) {
            //Show as favorites
            mFavButton.setImageResource(R.drawable.ic_fav_fill);
            YoYo.with(Techniques.BounceIn)
                    .duration(500L)
                    .playOn(mFavButton);
        } else {
            //Show as not favorite
            mFavButton.setImageResource(R.drawable.ic_fav_empty);
            YoYo.with(Techniques.FadeIn)
                    .duration(100L)
                    .playOn(mFavButton);
        }

        //Update the database
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        currentSong.setFavorite(favorite);
        realm.beginTransaction();
        // copyToRealmOrUpdate writes the whole SongData, so the stored row takes every field of
        // this object, not only the favorite flag.
        realm.copyToRealmOrUpdate(currentSong);
        realm.commitTransaction();
        PlaybackQueue.setCurrentFavorite(favorite);
        // Closes the Realm instance opened above with getDefaultInstance.
        realm.close();
    }

    public void onEqualizerClick(View v) {
        AnalyticsTracker.trackEqualizerOpen(analyticsTracker);
        Intent intent = new Intent(context, EqualizerActivity.class);
        startActivity(intent);
    }

    @Subscribe
    public void onPlaybackUpdateEvent(PlaybackEvent event) {
        // Types 1 and 2 change only the play icon and the ticking, without a full redraw. Types 3
        // and 4 redraw everything, and any other type is ignored.
        switch (event.getEventType()) {
            case 1:
                mPlayOrPauseButton.setImageResource(R.drawable.ic_pause);
                restartProgressUpdates();
                break;
            case 2:
                mPlayOrPauseButton.setImageResource(R.drawable.ic_play);
                stopProgressUpdates();
                break;
            case 3:
            case 4:
                //Current song may have changed
                updateUi();
                break;
        }
    }

    public void onBack(View v) {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items, and onKeyDown also consumes the menu key.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The menu key is consumed here and never reaches the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created during construction with this activity, before onCreate attaches these listeners to
     * mQueueListView.
     */
    private final DragSortListView.DropListener dropListener = new PlayerQueueMoveListener(this);

    private final DragSortListView.DragScrollProfile dragScrollProfile = new PlayerSlideSpeedListener(this);

    private final DragSortListView.RemoveListener removeListener = new PlayerQueueRemoveListener(this);

    public void stopPlayback() {
        // Resets the icon and arc at once and cancels ticks the way stopProgressUpdates does. STOP
        // is sent only if a service instance is running.
        mPlayOrPauseButton.setImageResource(R.drawable.ic_play);
        mSeekArc.setProgress(0);
        progressHandler.removeCallbacks(progressRunnable);
        progressRunning = false;
        if (PlaybackService.isRunning()) {
            Intent intent = new Intent(context, PlaybackService.class);
            intent.setAction("com.drasarix.solomusicplayerpro.action.STOP");
            startService(intent);
        }
    }

    @Override
    public void onStop() {
        // Pairs with the registration in onStart. While stopped, no events arrive and the progress
        // stops ticking, and onStart's updateUi catches up.
        EventBus.getDefault().unregister(this);
        stopProgressUpdates();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Logged like onCreate, so the crash log records both ends of the activity's life.
        Crashlytics.log(0, "PlayerActivity", "onDestroy()");
        super.onDestroy();
    }
}
