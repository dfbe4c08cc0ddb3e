/*
 * Handles widget button presses and widget refreshes as queued intents on a worker thread,
 * dispatched by action string. Playback actions are forwarded to PlaybackService when it is
 * running. When it is not, next and previous move PlaybackQueue directly and redraw the widget
 * here. updateWidget reads the queue's current song, builds either the inactive or the active
 * RemoteViews from one layout, and pushes them to all WideWidgetProvider instances. The active
 * view's buttons carry PendingIntents that route back into this service.
 */
package com.drasarix.solomusicplayerpro.widgets;

import android.app.IntentService;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.drasarix.solomusicplayerpro.R;
import com.drasarix.solomusicplayerpro.activity.LaunchActivity;
import com.drasarix.solomusicplayerpro.playback.AlbumArtHelper;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.model.SongData;
import com.drasarix.solomusicplayerpro.service.PlaybackService;
import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutionException;

public class WidgetUpdateService extends IntentService {

    /**
     * Filled by setPendingIntents during each active rebuild; buildActiveViews reads them right
     * after that call.
     */
    PendingIntent playPausePendingIntent;
    PendingIntent previousPendingIntent;
    PendingIntent nextPendingIntent;
    PendingIntent stopPendingIntent;

    public WidgetUpdateService() {
        super("WidgetUpdateService");
    }

    /**
     * Runs on the IntentService worker thread one intent at a time, which is why updateWidget may
     * block on image loading. Null intents, null actions and unknown actions are ignored.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (action == null)
                return;
            if (action.equals("com.drasarix.solomusicplayerpro.action.TOGGLE_PLAYBACK")) {
                togglePlayback();
            } else if (action.equals("com.drasarix.solomusicplayerpro.action.NEXT")) {
                skipToNext();
            } else if (action.equals("com.drasarix.solomusicplayerpro.action.PREVIOUS")) {
                skipToPrevious();
            } else if (action.equals("com.drasarix.solomusicplayerpro.action.STOP")) {
                stopPlayback();
            } else if (action.equals("com.drasarix.solomusicplayerpro.action.UPDATE_WIDGET")) {
                updateWidget();
            }
        }
    }

    private void togglePlayback() {
        // With the service stopped and the queue empty, the saved state is restored first so the
        // service has something to toggle; the request is forwarded either way.
        if (!PlaybackService.isRunning() && !PlaybackQueue.hasSongs()) {
            PlaybackQueue.loadPlaybackState();
        }
        Intent intent = new Intent(this, PlaybackService.class);
        intent.setAction("com.drasarix.solomusicplayerpro.action.TOGGLE_PLAYBACK");
        startService(intent);
    }

    private void skipToNext() {
        // A stopped service cannot receive the action, so the queue is moved here and the widget
        // redrawn here; if the queue is still empty after restoring, nothing happens.
        if (!PlaybackService.isRunning()) {
            if (!PlaybackQueue.hasSongs()) {
                PlaybackQueue.loadPlaybackState();
            }
            if (PlaybackQueue.hasSongs()) {
                PlaybackQueue.playNext();
                updateWidget();
            }
        } else {
            Intent intent = new Intent(this, PlaybackService.class);
            intent.setAction("com.drasarix.solomusicplayerpro.action.NEXT");
            startService(intent);
        }
    }

    /**
     * Same flow as skipToNext, using playPrevious.
     */
    private void skipToPrevious() {
        if (!PlaybackService.isRunning()) {
            if (!PlaybackQueue.hasSongs()) {
                PlaybackQueue.loadPlaybackState();
            }
            if (PlaybackQueue.hasSongs()) {
                PlaybackQueue.playPrevious();
                updateWidget();
            }
        } else {
            Intent intent = new Intent(this, PlaybackService.class);
            intent.setAction("com.drasarix.solomusicplayerpro.action.PREVIOUS");
            startService(intent);
        }
    }

    private void stopPlayback() {
        // Stop is only sent to a running service; otherwise the press is dropped and the widget
        // left as is.
        if (PlaybackService.isRunning()) {
            Intent intent = new Intent(this, PlaybackService.class);
            intent.setAction("com.drasarix.solomusicplayerpro.action.STOP");
            startService(intent);
        }
    }

    private void updateWidget() {
        // Restoring saved state lets a widget refreshed before any playback still show the last
        // song.
        if (!PlaybackQueue.hasSongs())
            PlaybackQueue.loadPlaybackState();

        RemoteViews widgetViews;
        final SongData song;

        // Two cases give the inactive view: an empty queue after restoring, or a queue with no
        // current song.
        if (!PlaybackQueue.hasSongs()) {
            widgetViews = buildInactiveViews();
        } else {
            song = PlaybackQueue.getCurrentSong();
            if (song == null) {
                widgetViews = buildInactiveViews();
            } else {
                widgetViews = buildActiveViews(song);
            }
        }
        // Updating by ComponentName replaces the views of every placed wide widget together.
        ComponentName componentName = new ComponentName(this, WideWidgetProvider.class);
        AppWidgetManager.getInstance(this).updateAppWidget(componentName, widgetViews);
    }


    private RemoteViews buildInactiveViews() {
        // Both builders inflate the same layout and switch between its active and inactive
        // sections by visibility, so each must set both sections.
        RemoteViews inactiveWidgetView = new RemoteViews(getPackageName(), R.layout.widget_wide_layout);
        inactiveWidgetView.setViewVisibility(R.id.widget_wide_active_layout, View.GONE);
        inactiveWidgetView.setViewVisibility(R.id.widget_wide_inactive_layout, View.VISIBLE);
        inactiveWidgetView.setImageViewResource(R.id.widget_wide_album_art, R.drawable.header_playlist);
        Intent intent = new Intent(this, LaunchActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        inactiveWidgetView.setOnClickPendingIntent(R.id.widget_wide_layout, pendingIntent);
        return inactiveWidgetView;
    }

    private RemoteViews buildActiveViews(SongData song) {
        RemoteViews activeWidgetView = new RemoteViews(getPackageName(), R.layout.widget_wide_layout);
        activeWidgetView.setViewVisibility(R.id.widget_wide_active_layout, View.VISIBLE);
        activeWidgetView.setViewVisibility(R.id.widget_wide_inactive_layout, View.GONE);
        Intent intent = new Intent(this, LaunchActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        activeWidgetView.setOnClickPendingIntent(R.id.widget_wide_layout, pendingIntent);
        activeWidgetView.setTextViewText(R.id.widget_song_title, song.getTitle());
        // Pause shows while the service reports playback active, play otherwise.
        if (PlaybackService.isActive()) {
            activeWidgetView.setImageViewResource(R.id.widget_wide_play_pause, R.drawable.ic_widget_wide_pause);
        } else {
            activeWidgetView.setImageViewResource(R.id.widget_wide_play_pause, R.drawable.ic_widget_wide_play);
        }
        String actualAlbumArtPath = AlbumArtHelper.getAlbumArtPath(song.getAlbumId());
        // A null or empty art path gives the placeholder without attempting a load.
        if (actualAlbumArtPath == null || actualAlbumArtPath.equalsIgnoreCase("")) {
            activeWidgetView.setImageViewResource(R.id.widget_wide_album_art, R.drawable.header_playlist);
        } else {
            Bitmap albumArt = null;
            try {
                // get() blocks until Glide decodes a 250 by 250 bitmap; an interrupt or load
                // failure leaves albumArt null, which falls back to the placeholder below.
                albumArt = Glide.with(this)
                        .load(actualAlbumArtPath)
                        .asBitmap()
                        .into(250, 250).get();
            } catch (InterruptedException ignored) {
            } catch (ExecutionException ignored) {
            }
            if (albumArt == null) {
                activeWidgetView.setImageViewResource(R.id.widget_wide_album_art, R.drawable.header_playlist);
            } else {
                activeWidgetView.setImageViewBitmap(R.id.widget_wide_album_art, albumArt);
            }
        }
        // Must run before the four click bindings below, which read the fields it assigns.
        setPendingIntents();
        activeWidgetView.setOnClickPendingIntent(R.id.widget_wide_next, nextPendingIntent);
        activeWidgetView.setOnClickPendingIntent(R.id.widget_wide_prev, previousPendingIntent);
        activeWidgetView.setOnClickPendingIntent(R.id.widget_wide_play_pause, playPausePendingIntent);
        activeWidgetView.setOnClickPendingIntent(R.id.widget_wide_stop, stopPendingIntent);
        return activeWidgetView;
    }


    /**
     * All four share request code 0 and flags 0 but stay separate PendingIntents because their
     * actions differ. Each targets this service, so a press returns through onHandleIntent.
     */
    private void setPendingIntents() {
        Intent playPauseIntent = new Intent(this, WidgetUpdateService.class);
        playPauseIntent.setAction("com.drasarix.solomusicplayerpro.action.TOGGLE_PLAYBACK");
        playPausePendingIntent = PendingIntent.getService(this, 0, playPauseIntent, 0);
        Intent previousIntent = new Intent(this, WidgetUpdateService.class);
        previousIntent.setAction("com.drasarix.solomusicplayerpro.action.PREVIOUS");
        previousPendingIntent = PendingIntent.getService(this, 0, previousIntent, 0);
        Intent nextIntent = new Intent(this, WidgetUpdateService.class);
        nextIntent.setAction("com.drasarix.solomusicplayerpro.action.NEXT");
        nextPendingIntent = PendingIntent.getService(this, 0, nextIntent, 0);
        Intent stopIntent = new Intent(this, WidgetUpdateService.class);
        stopIntent.setAction("com.drasarix.solomusicplayerpro.action.STOP");
        stopPendingIntent = PendingIntent.getService(this, 0, stopIntent, 0);
    }
}
