/*
 * Runs music playback as a started service driven by intents, media-session callbacks and direct
 * calls through getInstance, with a single MediaPlayer working through PlaybackQueue.
 * playCurrentSong resets the player, sets the song's URI and prepares it asynchronously.
 * onPrepared then applies any pending seek, starts the player and records the play in Realm, and
 * onCompletion picks the next song by repeat mode. The static state, active and isForeground
 * fields are shared with other classes. State changes are followed by updates to the media
 * session, widget, notification and EventBus PlaybackEvents, and audio focus decides volume and
 * pausing.
 */
package com.drasarix.solomusicplayerpro.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.Toast;

import com.drasarix.solomusicplayerpro.NotificationHelper;
import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.SoloMusicPlayerPro;
import com.drasarix.solomusicplayerpro.event.EqualizerEvent;
import com.drasarix.solomusicplayerpro.event.PlaybackEvent;
import com.drasarix.solomusicplayerpro.helper.AnalyticsTracker;
import com.drasarix.solomusicplayerpro.helper.GeneralPreferences;
import com.drasarix.solomusicplayerpro.helper.ThemeHelper;
import com.drasarix.solomusicplayerpro.helper.Utils;
import com.drasarix.solomusicplayerpro.model.AlbumData;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.drasarix.solomusicplayerpro.model.data.DisplaySettings;
import com.drasarix.solomusicplayerpro.model.data.PlaybackSettings;
import com.drasarix.solomusicplayerpro.model.data.QueueEntry;
import com.drasarix.solomusicplayerpro.model.data.TrackRecord;
import com.drasarix.solomusicplayerpro.playback.AlbumArtHelper;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.receiver.MusicIntentReceiver;
import com.drasarix.solomusicplayerpro.receiver.SleepTimerBroadcastReceiver;
import com.drasarix.solomusicplayerpro.widgets.WidgetUpdateService;
import com.google.android.gms.analytics.Tracker;

import io.realm.Realm;

import org.greenrobot.eventbus.Subscribe;

public class PlaybackService extends Service implements AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    /**
     * An empty array used only as a monitor; onCreate notifies on it after setting instance,
     * waking any thread waiting for the service to exist.
     */
    private static final Object[] lock = {};
    public static PlaybackService instance = null;
    /**
     * True only while the player is sounding. onPrepared and applyFocusVolume set it; pause, stop,
     * playCurrentSong and track changes while not playing clear it.
     */
    static boolean active = false;
    public static boolean isForeground = false;
    /**
     * Static so that receivers and isPaused can read it without an instance; onDestroy resets it
     * to Stopped.
     */
    public static PlaybackState state = PlaybackState.Stopped;
    MediaPlayer mediaPlayer = null;
    Equalizer equalizer = null;
    BassBoost bassBoost = null;
    Virtualizer virtualizer = null;
    Realm realm;
    private SongData currentSong;
    AudioManager audioManager;
    /**
     * Starts as NoFocusNoDuck, so the first resume or startPlayback requests focus.
     */
    AudioFocusState focusState = AudioFocusState.NoFocusNoDuck;
    NotificationHelper notification;
    private Tracker tracker;
    MediaSessionCompat mediaSession;
    /**
     * Milliseconds to seek to once the next prepare finishes; -1 means no seek is pending.
     */
    private int pendingSeek = -1;
    SleepTimerBroadcastReceiver sleepTimerReceiver;
    /**
     * Keeps sleepTimerReceiver from being registered twice, and from being unregistered when it is
     * not registered, which would make unregisterReceiver throw.
     */
    boolean sleepTimerRegistered = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept open for recordPlay and closed in onDestroy; the effect methods open their own
        // short-lived instances instead.
        realm = Realm.getDefaultInstance();
        tracker = ((SoloMusicPlayerPro) getApplication()).getTracker();
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        notification = new NotificationHelper(this);
        isForeground = false;
        // Set before the notify, so any waiting thread finds getInstance non-null.
        instance = this;
        synchronized (lock) {
            lock.notifyAll();
        }
        // The session must exist before updateMediaSession, which writes to it without a null
        // check.
        setupMediaSession();
        updateMediaSession();
        sleepTimerReceiver = new SleepTimerBroadcastReceiver();
        // Registers the @Subscribe handlers such as onEqualizerEvent; onDestroy unregisters.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    public static PlaybackService getInstance() {
        return instance;
    }

    /**
     * Non-null from onCreate until the start of onDestroy.
     */
    public static boolean isRunning() {
        return instance != null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, a null action or an unknown action does nothing.
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals("com.drasarix.solomusicplayerpro.action.TOGGLE_PLAYBACK"))
                    togglePlayback();
                else if (action.equals("com.drasarix.solomusicplayerpro.action.PLAY")) {
                    // PLAY always prepares the current song from the start through
                    // playCurrentSong, unlike TOGGLE_PLAYBACK, which resumes a paused song in
                    // place.
                    AnalyticsTracker.trackSongPlay(tracker);
                    startPlayback();
                } else if (action.equals("com.drasarix.solomusicplayerpro.action.PAUSE"))
                    pause();
                else if (action.equals("com.drasarix.solomusicplayerpro.action.NEXT"))
                    next();
                else if (action.equals("com.drasarix.solomusicplayerpro.action.PREVIOUS"))
                    previous();
                else if (action.equals("com.drasarix.solomusicplayerpro.action.STOP"))
                    stopPlayback();
            }
        }
        // With START_NOT_STICKY, a service killed by the system is not recreated until a new
        // intent arrives.
        return START_NOT_STICKY;
    }

    /**
     * Playing pauses; Paused and Stopped both go through resume, which continues a paused song or
     * prepares the current one.
     */
    public void togglePlayback() {
        if (state == PlaybackState.Paused || state == PlaybackState.Stopped)
            resume();
        else
            pause();
    }

    void startPlayback() {
        ensureAudioFocus();
        playCurrentSong();
    }

    public void resume() {
        ensureAudioFocus();
        if (isForeground) {
            // Notification state 0 is posted when playback starts or resumes and state 1 when it
            // pauses or stops; mode 1 is used only for going foreground, mode 2 for later refreshes.
            updateForeground(2, 0);
        }

        // From Paused only the state flips and applyFocusVolume restarts the existing player. It
        // is not re-prepared, so the position is kept.
        if (state == PlaybackState.Paused) {
            state = PlaybackState.Playing;
            applyFocusVolume();
            updateMediaSession();
            updateWidget();
        }

        // From Stopped there is no prepared song, so it is prepared from the beginning, and any
        // pendingSeek is applied in onPrepared.
        if (state == PlaybackState.Stopped)
            playCurrentSong();
    }

    /**
     * Acts only from Playing; calls while Paused or Stopped do nothing.
     */
    public void pause() {
        if (state == PlaybackState.Playing) {
            state = PlaybackState.Paused;
            active = false;
            if (mediaPlayer != null)
                mediaPlayer.pause();
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlaybackEvent(2));
            updateMediaSession();
            updateWidget();
            if (isForeground) {
                updateForeground(2, 1);
            }
        }
    }

    /**
     * With an empty queue nothing happens. Otherwise the queue steps back one song. If the service
     * was playing, the new song is prepared at once. Otherwise the state drops to Stopped, even
     * from Paused, so the next resume prepares the new song from its start.
     */
    public void previous() {
        if (PlaybackQueue.hasSongs()) {
            PlaybackQueue.playPrevious();
            if (state == PlaybackState.Playing) {
                playCurrentSong();
            } else {
                state = PlaybackState.Stopped;
                active = false;
                if (isForeground) {
                    updateForeground(2, 1);
                }
                updateMediaSession();
                updateWidget();
                org.greenrobot.eventbus.EventBus.getDefault().post(new PlaybackEvent(4));
            }
        }
    }

    /**
     * Mirrors previous, stepping forward with PlaybackQueue.playNext.
     */
    public void next() {
        if (PlaybackQueue.hasSongs()) {
            PlaybackQueue.playNext();
            if (state == PlaybackState.Playing) {
                playCurrentSong();
            } else {
                state = PlaybackState.Stopped;
                active = false;
                if (isForeground) {
                    updateForeground(2, 1);
                }
                updateMediaSession();
                updateWidget();
                org.greenrobot.eventbus.EventBus.getDefault().post(new PlaybackEvent(4));
            }
        }
    }

    public void stopPlayback() {
        // A STOP while already Stopped and without a notification does nothing, not even stopSelf.
        if (state == PlaybackState.Playing || state == PlaybackState.Paused || isForeground) {
            state = PlaybackState.Stopped;
            active = false;
            // Releases the player and its effects, so the next playback builds a new MediaPlayer
            // and attaches fresh effects.
            stopForegroundAndRelease(true);
            releaseAudioFocus();
            // onDestroy later repeats the player and focus release; the null and focus-state
            // checks make those repeats do nothing.
            stopSelf();
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlaybackEvent(3));
            updateMediaSession();
            updateWidget();
        }
    }

    public void playCurrentSong() {
        // The state stays Stopped until onPrepared, so while the song loads getPosition returns 0
        // and seekTo stores a pendingSeek.
        state = PlaybackState.Stopped;
        active = false;
        try {
            currentSong = PlaybackQueue.getCurrentSong();
            if (currentSong != null) {
                // Leaves a new or reset player in the Idle state, which setDataSource requires;
                // the stream type must also be set before preparing.
                prepareMediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(getApplicationContext(), currentSong.getContentUri());
                // The first song posts the notification in mode 1 and goes foreground; later songs
                // only refresh it.
                if (!isForeground) {
                    startForegroundPlayback();
                } else {
                    updateForeground(2, 0);
                }
                // Returns at once, and onPrepared starts playback when loading finishes.
                mediaPlayer.prepareAsync();
            } else {
                // An empty queue only shows a toast, and the state stays Stopped.
                Toast.makeText(this, R.string.no_song, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, R.string.invalid_song, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Effects are created only together with a new player and are bound to its audio session. A
     * reused player is reset instead, and the existing effect objects are kept.
     */
    void prepareMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // The partial wake lock keeps the CPU running for playback while the screen is off.
            mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);

            enableEqualizer();
            enableBassBoost();
            enableVirtualizer();
        } else {
            mediaPlayer.reset();
        }
    }

    /**
     * Maps focusState onto the player. NoFocusNoDuck pauses the player but leaves state as
     * Playing, so onFocusGained can restart it. NoFocusCanDuck plays at 0.1f per channel, and
     * Focused plays at 1.0f.
     */
    void applyFocusVolume() {
        if (focusState == AudioFocusState.NoFocusNoDuck) {
            if (mediaPlayer != null && mediaPlayer.isPlaying())
                mediaPlayer.pause();
        } else {
            if (focusState == AudioFocusState.NoFocusCanDuck && mediaPlayer != null)
                mediaPlayer.setVolume(0.1f, 0.1f);
            else if (mediaPlayer != null) {
                mediaPlayer.setVolume(1.0f, 1.0f);
            }
            // Starts the player only if it is not already playing, so repeated calls post
            // PlaybackEvent(1) only once per restart. For example, on a transient loss the player
            // pauses; on AUDIOFOCUS_GAIN the volume returns to 1.0 and this branch restarts it.
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                active = true;
                org.greenrobot.eventbus.EventBus.getDefault().post(new PlaybackEvent(1));
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        active = true;
        state = PlaybackState.Playing;
        // The seek is applied before start so the song begins at the stored point, and it is
        // cleared so later songs start at 0.
        if (pendingSeek != -1) {
            mediaPlayer.seekTo(pendingSeek);
            pendingSeek = -1;
        }

        mediaPlayer.start();
        org.greenrobot.eventbus.EventBus.getDefault().post(new PlaybackEvent(4));
        updateMediaSession();
        // Counts once per prepare, so a song replayed by repeat mode 1 is counted again each time.
        recordPlay();
        updateWidget();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Example with three songs when the third finishes. Mode 0 resets to position 0 and stops.
        // Mode 2 resets to 0 and plays the first song. Mode 1 replays the same song without
        // moving. Any other value resets to 0 and does nothing more.
        int repeatMode = PlaybackQueue.repeatMode;
        if (repeatMode == 1) //repeat current song
            playCurrentSong();
        else if (PlaybackQueue.isAtLastSong()) { //last song in queue
            PlaybackQueue.setPosition(0);
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlaybackEvent(4));
            if (repeatMode == 0) { //no repeat: stop after the last song
                stopPlayback();
            } else if (repeatMode == 2) { //repeat all: start the queue again
                playCurrentSong();
            }
        } else { //play next song from queue
            PlaybackQueue.playNext();
            playCurrentSong();
        }
    }

    public void setupMediaSession() {
        // Passed to the session as its media-button receiver component, pointing at
        // MusicIntentReceiver.
        ComponentName eventReceiver = new ComponentName(getPackageName(), MusicIntentReceiver.class.getName());
        mediaSession = new MediaSessionCompat(this, "PlaybackService", eventReceiver, null);
        mediaSession.setCallback(new MediaSessionCallback(this));
        // The flags mark the session as handling transport controls and media buttons, whose
        // callbacks go to MediaSessionCallback.
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS | MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS);
        mediaSession.setActive(true);
    }

    public void updateMediaSession() {
        // Also refreshes the currentSong field. With an empty queue nothing is published, and the
        // session keeps its last state and metadata.
        currentSong = PlaybackQueue.getCurrentSong();
        if (currentSong != null) {
            // Every state other than Playing, Stopped included, is published as STATE_PAUSED with
            // speed 0 and a play action; next and previous are always offered.
            int playState = state == PlaybackState.Playing ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
            float speed = state == PlaybackState.Playing ? 1f : 0f;
            long playActions = state == PlaybackState.Playing ?
                    PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS :
                    PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;

            mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                    .setState(playState, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, speed)
                    .setActions(playActions)
                    .build());

            String artist = currentSong.getArtistName();
            String title = currentSong.getTitle();
            String album = currentSong.getAlbumName();
            long duration = currentSong.getDuration();

            Bitmap bm = null;

            // Art is decoded at half the screen size, e.g. 540x960 for a 1080x1920 screen. If
            // there is no art or decoding runs out of memory, the theme background is tried; if
            // that fails too, the metadata is sent without a bitmap.
            if (GeneralPreferences.getAlbumArtOnLockscreen(this)) {
                String albumArt = AlbumArtHelper.getAlbumArtPath(currentSong.getAlbumId());
                if (albumArt != null) {
                    try {
                        bm = Utils.decodeSampledFile(albumArt, Utils.getScreenWidth() / 2, Utils.getScreenHeight() / 2);
                    } catch (OutOfMemoryError ignored) {
                    }
                }
            }

            if (bm == null) {
                try {
                    bm = Utils.decodeSampledResource(getResources(), ThemeHelper.currentTheme.getBackgroundResId(), Utils.getScreenWidth() / 2,
                            Utils.getScreenHeight() / 2);
                } catch (OutOfMemoryError ignored) {
                }
            }

            if (bm != null) {
                mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                        .putString(MediaMetadata.METADATA_KEY_ARTIST, artist)
                        .putString(MediaMetadata.METADATA_KEY_ALBUM, album)
                        .putString(MediaMetadata.METADATA_KEY_TITLE, title)
                        .putLong(MediaMetadata.METADATA_KEY_DURATION, duration)
                        .putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, bm)
                        .build());
            } else {
                mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                        .putString(MediaMetadata.METADATA_KEY_ARTIST, artist)
                        .putString(MediaMetadata.METADATA_KEY_ALBUM, album)
                        .putString(MediaMetadata.METADATA_KEY_TITLE, title)
                        .putLong(MediaMetadata.METADATA_KEY_DURATION, duration)
                        .build());
            }
        }
    }

    public boolean requestAudioFocus() {
        // Requests long-term focus on the music stream; returns true only when the request is
        // granted.
        final int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result);
    }

    public boolean abandonAudioFocus() {
        final int result = audioManager.abandonAudioFocus(this);
        return (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result);
    }

    void ensureAudioFocus() {
        // Requests focus only when not already Focused; a denied request leaves focusState as it
        // was.
        if (focusState != AudioFocusState.Focused) {
            if (requestAudioFocus()) focusState = AudioFocusState.Focused;
        }
    }

    void releaseAudioFocus() {
        // Abandons focus only when Focused, and switches to NoFocusNoDuck only if abandoning
        // succeeded.
        if (focusState == AudioFocusState.Focused) {
            if (abandonAudioFocus()) focusState = AudioFocusState.NoFocusNoDuck;
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Permanent and transient losses both pause; only a can-duck loss lowers the volume. Other
        // focus-change codes are ignored.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                onFocusGained();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                onFocusLoss(false);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                onFocusLoss(true);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                onFocusLoss(false);
                break;
        }
    }

    public void onFocusGained() {
        focusState = AudioFocusState.Focused;
        // Unducks or restarts only when the logical state is Playing; a paused song stays paused.
        if (state == PlaybackState.Playing) {
            applyFocusVolume();
        }
    }

    public void onFocusLoss(boolean duck) {
        focusState = duck ? AudioFocusState.NoFocusCanDuck : AudioFocusState.NoFocusNoDuck;
        // Only a player that is currently sounding is paused or ducked. Otherwise the new focus
        // state is just stored for the next applyFocusVolume.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            applyFocusVolume();
        }
    }

    void startForegroundPlayback() {
        updateForeground(1, 0);
        // The flag is set after posting, so only the first song goes foreground with mode 1.
        isForeground = true;
    }

    /**
     * The state parameter shadows the static state field; it is the notification state passed to
     * NotificationHelper, not a PlaybackState.
     */
    void updateForeground(int mode, int state) {
        notification.postNotification(mode, state);
    }

    public int getPosition() {
        // Position in milliseconds within the current song; 0 while Stopped or with no player,
        // including while a song is loading.
        if (mediaPlayer != null && state != PlaybackState.Stopped)
            return mediaPlayer.getCurrentPosition(); //relative to current song
        else
            return 0;
    }

    public void seekTo(int position) {
        // While Stopped or with no player, the target goes to pendingSeek and the next onPrepared
        // applies it. For example, seekTo(30000) during loading makes the song start at 30
        // seconds.
        if (mediaPlayer != null) {
            if (state == PlaybackState.Stopped)
                pendingSeek = position;
            else
                mediaPlayer.seekTo(position);
        } else {
            pendingSeek = position;
        }
    }

    public void recordPlay() {
        SongData newPlay = PlaybackQueue.getCurrentSong();
        if (newPlay != null) {
            long newPlayId = newPlay.getSongId();
            // The song and its album get their counters incremented with the same lastPlayed
            // timestamp between realm.beginTransaction() and realm.commitTransaction(); a song not found is skipped.
            SongData playCountSong = realm.where(SongData.class).equalTo("songId", newPlayId).findFirst();
            if (playCountSong != null) {
                AlbumData albumData = realm.where(AlbumData.class).equalTo("albumId", playCountSong.getAlbumId()).findFirst();
                int playCountTemp = playCountSong.getPlayCount() + 1; //increase play count for currently playing song
                long lastPlayed = System.currentTimeMillis();
                realm.beginTransaction();
                playCountSong.setPlayCount(playCountTemp);
                playCountSong.setLastPlayed(lastPlayed);
                if (albumData != null) {
                    int albumPlayCount = albumData.getPlayCount() + 1;
                    albumData.setPlayCount(albumPlayCount);
                    albumData.setLastPlayed(lastPlayed);
                }
                realm.commitTransaction();
                // Gives the queue a detached copy holding the updated counts, usable outside a
                // Realm transaction.
                PlaybackQueue.replaceCurrentSong(realm.copyFromRealm(playCountSong));
            }
        }
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean isPaused() {
        return state == PlaybackState.Paused;
    }

    private void updateWidget() {
        // The widget update service is started only when the widget preference says a widget is
        // present.
        if (GeneralPreferences.getWidgetPresent(this)) {
            Intent widgetIntent = new Intent(this, WidgetUpdateService.class);
            widgetIntent.setAction("com.drasarix.solomusicplayerpro.action.UPDATE_WIDGET");
            startService(widgetIntent);
        }
    }

    void stopForegroundAndRelease(boolean releaseMediaPlayer) {
        // Passing true also removes the notification, and clearing isForeground makes the next
        // song go foreground again in mode 1.
        stopForeground(true);
        isForeground = false;

        if (releaseMediaPlayer && mediaPlayer != null) {
            // Effects are released before the player their audio session belongs to. Nulling
            // mediaPlayer makes prepareMediaPlayer build a new player with fresh effects.
            disableEqualizer();
            disableBassBoost();
            disableVirtualizer();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void registerSleepTimer() {
        if (!sleepTimerRegistered) {
            // Uses the same action string that SleepTimerBroadcastReceiver checks.
            IntentFilter filter = new IntentFilter("com.drasarix.solomusicplayerpro.SLEEP_ALARM");
            registerReceiver(sleepTimerReceiver, filter);
            sleepTimerRegistered = true;
        }
    }

    public void unregisterSleepTimer() {
        // Does nothing when not registered, so onDestroy can call it unconditionally.
        if (sleepTimerRegistered) {
            unregisterReceiver(sleepTimerReceiver);
            sleepTimerRegistered = false;
        }
    }

    @Subscribe
    public void onEqualizerEvent(EqualizerEvent event) {
        // Values outside 1 to 5 are ignored. Cases 4 and 5 create the effect when it is missing,
        // and otherwise update it or release it.
        switch (event.getValue()) {
            case 1: //equalizer on
                enableEqualizer();
                break;
            case 2: //equalizer off
                disableEqualizer();
                break;
            case 3: //equalizer bands changed
                if (mediaPlayer != null)
                    updateEqualizer();
                break;
            case 4: //bass boost changed
                if (bassBoost == null) enableBassBoost();
                else updateBassBoost();
                break;
            case 5: //virtualizer changed
                if (virtualizer == null) enableVirtualizer();
                else updateVirtualizer();
                break;
        }
    }

    public void enableEqualizer() {
        // Requires a player for its audio session and no existing equalizer. The first QueueEntry
        // is read from a short-lived Realm: when isPlayed() is true, getPosition() gives the band
        // count and band i takes getTrack().getTags().get(i).getValue(). For example, 5 bands set
        // bands 0 to 4 from tags 0 to 4; a count of 0 or less leaves the equalizer off.
        if (equalizer == null && mediaPlayer != null) {
            Realm tempRealm = Realm.getDefaultInstance();
            QueueEntry nowPlaying = tempRealm.where(QueueEntry.class).findFirst();
            if (nowPlaying != null && nowPlaying.isPlayed()) {
                short bands = nowPlaying.getPosition();
                if (bands > 0) {
                    equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
                    TrackRecord trackRecord = nowPlaying.getTrack();
                    for (short i = 0; i < bands; i++) {
                        equalizer.setBandLevel(i, trackRecord.getTags().get(i).getValue());
                    }
                    equalizer.setEnabled(true);
                }
            }
            // The temporary Realm is closed after the values are copied into the effect.
            tempRealm.close();
        }
    }

    public void updateEqualizer() {
        // Rewrites the band levels of the existing equalizer from the same entry, without checking
        // isPlayed().
        if (equalizer != null) {
            Realm tempRealm = Realm.getDefaultInstance();
            QueueEntry nowPlaying = tempRealm.where(QueueEntry.class).findFirst();
            if (nowPlaying != null) {
                short bands = nowPlaying.getPosition();
                if (bands > 0) {
                    TrackRecord trackRecord = nowPlaying.getTrack();
                    for (short i = 0; i < bands; i++) {
                        equalizer.setBandLevel(i, trackRecord.getTags().get(i).getValue());
                    }
                }
            }
            tempRealm.close();
        }
    }

    public void enableBassBoost() {
        // Created only when the first PlaybackSettings row has getMuted() true; its getVolume()
        // becomes the strength.
        if (bassBoost == null && mediaPlayer != null) {
            Realm tempRealm = Realm.getDefaultInstance();
            PlaybackSettings playbackSettings = tempRealm.where(PlaybackSettings.class).findFirst();
            if (playbackSettings != null && playbackSettings.getMuted()) {
                bassBoost = new BassBoost(0, mediaPlayer.getAudioSessionId());
                bassBoost.setStrength(playbackSettings.getVolume());
                bassBoost.setEnabled(true);
            }
            tempRealm.close();
        }
    }

    public void updateBassBoost() {
        if (bassBoost != null) {
            Realm tempRealm = Realm.getDefaultInstance();
            PlaybackSettings playbackSettings = tempRealm.where(PlaybackSettings.class).findFirst();

            if (playbackSettings != null) {
                short bassBoostPower = playbackSettings.getVolume();
                // A strength of 0 or less releases the effect, and a later event 4 then goes
                // through enableBassBoost again.
                if (bassBoostPower <= 0) {
                    disableBassBoost();
                } else bassBoost.setStrength(bassBoostPower);
            }
            tempRealm.close();
        }
    }

    public void enableVirtualizer() {
        // Created only when the first DisplaySettings row isHighlighted(); getScale() becomes the
        // strength.
        if (virtualizer == null && mediaPlayer != null) {
            Realm tempRealm = Realm.getDefaultInstance();
            DisplaySettings displaySettings = tempRealm.where(DisplaySettings.class).findFirst();
            if (displaySettings != null && displaySettings.isHighlighted()) {
                virtualizer = new Virtualizer(0, mediaPlayer.getAudioSessionId());
                virtualizer.setStrength(displaySettings.getScale());
                virtualizer.setEnabled(true);
            }
            tempRealm.close();
        }
    }

    public void updateVirtualizer() {
        if (virtualizer != null) {
            Realm tempRealm = Realm.getDefaultInstance();
            DisplaySettings displaySettings = tempRealm.where(DisplaySettings.class).findFirst();

            if (displaySettings != null) {
                short virtualizerPower = displaySettings.getScale();
                // A strength of 0 or less releases the virtualizer, and a later event 5 recreates
                // it through enableVirtualizer.
                if (virtualizerPower <= 0) {
                    disableVirtualizer();
                } else virtualizer.setStrength(virtualizerPower);
            }
            tempRealm.close();
        }
    }

    public void disableEqualizer() {
        // Disables and releases the native effect, then clears the field so a later enable can
        // create a new one.
        if (equalizer != null) {
            equalizer.setEnabled(false);
            equalizer.release();
            equalizer = null;
        }
    }

    public void disableBassBoost() {
        if (bassBoost != null) {
            bassBoost.setEnabled(false);
            bassBoost.release();
            bassBoost = null;
        }
    }

    public void disableVirtualizer() {
        if (virtualizer != null) {
            virtualizer.setEnabled(false);
            virtualizer.release();
            virtualizer = null;
        }
    }

    @Override
    public void onDestroy() {
        state = PlaybackState.Stopped;
        // Cleared before teardown so isRunning turns false while the service is being destroyed.
        instance = null;
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        stopForegroundAndRelease(true);
        releaseAudioFocus();
        unregisterSleepTimer();
        mediaSession.release();
        // Closed last, once nothing else in the service uses it.
        realm.close();
        super.onDestroy();
    }
}
