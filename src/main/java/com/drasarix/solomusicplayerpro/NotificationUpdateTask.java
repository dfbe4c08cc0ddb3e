/*
 * Builds and posts the playback notification for the current song on the helper's single worker
 * thread. It fills fresh collapsed RemoteViews, and expanded ones where supported, with the song
 * text, the action intents and the play/pause icon. It then loads the album art synchronously,
 * falling back to bundled backgrounds when the art is missing, fails to load or is tiny. Mode 1
 * hands the result to the service as its foreground notification and mode 2 posts it through
 * NotificationManager, both under id 101, so each post replaces the last. With no current song
 * nothing is built or posted.
 */
package com.drasarix.solomusicplayerpro;

import static com.drasarix.solomusicplayerpro.NotificationHelper.collapsedView;
import static com.drasarix.solomusicplayerpro.NotificationHelper.expandedView;
import static com.drasarix.solomusicplayerpro.NotificationHelper.supportsExpanded;

import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.drasarix.solomusicplayerpro.model.SongData;
import com.drasarix.solomusicplayerpro.playback.AlbumArtHelper;
import com.drasarix.solomusicplayerpro.playback.PlaybackQueue;
import com.drasarix.solomusicplayerpro.service.PlaybackService;
import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutionException;

class NotificationUpdateTask implements Runnable {

    final NotificationHelper owner;
    final int state;
    final int mode;

    NotificationUpdateTask(NotificationHelper owner, int state, int mode) {
        this.owner = owner;
        this.state = state;
        this.mode = mode;
    }

    @Override
    public void run() {

        SongData currentSong = PlaybackQueue.getCurrentSong();

        if (currentSong != null) {
            // New RemoteViews are made on every run because RemoteViews accumulate their actions;
            // reusing the static ones would pile up setters from earlier posts.
            collapsedView = new RemoteViews(owner.context.getPackageName(), R.layout.notification_layout_collapsed);

            if (supportsExpanded) {
                expandedView = new RemoteViews(owner.context.getPackageName(), R.layout.notification_layout_expanded);
            } else {
                expandedView = null;
            }

            int playPauseIcon = owner.getPlayPauseIcon(state);

            // The pending intents are recreated before the views reference them, so both views
            // always get the current set.
            owner.createPendingIntents();

            // The collapsed view wires next, close and play/pause only; previous exists only in
            // the expanded view.
            collapsedView.setOnClickPendingIntent(R.id.next, owner.nextIntent);
            collapsedView.setOnClickPendingIntent(R.id.close, owner.closeIntent);
            collapsedView.setOnClickPendingIntent(R.id.play_pause, owner.playPauseIntent);

            collapsedView.setTextViewText(R.id.song_title, currentSong.getTitle());
            collapsedView.setTextViewText(R.id.album_name, currentSong.getAlbumName());
            collapsedView.setImageViewResource(R.id.play_pause, playPauseIcon);

            if (expandedView != null) {
                expandedView.setOnClickPendingIntent(R.id.next, owner.nextIntent);
                expandedView.setOnClickPendingIntent(R.id.previous, owner.previousIntent);
                expandedView.setOnClickPendingIntent(R.id.play_pause, owner.playPauseIntent);
                expandedView.setOnClickPendingIntent(R.id.close, owner.closeIntent);
                expandedView.setTextViewText(R.id.song_title, currentSong.getTitle());
                expandedView.setTextViewText(R.id.album_name, currentSong.getAlbumName());
                expandedView.setTextViewText(R.id.artist_name, currentSong.getArtistName());
                expandedView.setImageViewResource(R.id.play_pause, playPauseIcon);
            }

            String artPath = AlbumArtHelper.getAlbumArtPath(currentSong.getAlbumId());

            if (artPath != null) {
                try {
                    // get() blocks until the image is decoded at 350 by 350 with a center crop,
                    // which is why this runs off the main thread. An interrupted or failed load
                    // leaves no bitmap.
                    owner.albumArtBitmap = Glide.with(owner.context)
                            .load(artPath)
                            .asBitmap()
                            .centerCrop()
                            .into(350, 350)
                            .get();

                } catch (InterruptedException e) {
                    owner.albumArtBitmap = null;
                } catch (ExecutionException e) {
                    owner.albumArtBitmap = null;
                }

                // A bitmap of 20 pixels or less on either side counts as no art and falls through
                // to the default backgrounds.
                if (owner.albumArtBitmap != null && owner.albumArtBitmap.getWidth() > 20 && owner.albumArtBitmap.getHeight() > 20) {
                    collapsedView.setImageViewBitmap(R.id.wide_album_art, owner.albumArtBitmap);
                    if (expandedView != null) {
                        expandedView.setImageViewBitmap(R.id.album_art_large, owner.albumArtBitmap);
                    }
                } else {
                    owner.albumArtBitmap = null;
                }
            } else {
                owner.albumArtBitmap = null;
            }

            if (owner.albumArtBitmap == null) {
                collapsedView.setImageViewResource(R.id.wide_album_art, R.drawable.bg_notif_wide);
                if (expandedView != null) {
                    expandedView.setImageViewResource(R.id.album_art_large, R.drawable.bg_notif_large);
                }
            }

            // The builder is shared across posts, so settings made here carry over. Ongoing keeps
            // the notification from being swiped, and dismissing it still sends STOP through the
            // delete intent.
            owner.notification = owner.builder
                    .setSmallIcon(owner.smallIcon)
                    .setContent(collapsedView)
                    .setContentIntent(owner.contentIntent)
                    .setDeleteIntent(owner.closeIntent)
                    .setOngoing(true)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .build();

            if (expandedView != null) {
                // The builder here only takes the collapsed content, so the expanded layout is
                // attached to the built notification.
                owner.notification.bigContentView = expandedView;
            }

            if (mode == 1) {
                // If no service instance exists, the notification is built but never shown for
                // mode 1.
                owner.service = PlaybackService.getInstance();
                if (owner.service != null)
                    owner.service.startForeground(101, owner.notification);
            } else if (mode == 2) {
                owner.nm.notify(101, owner.notification);
            }
        }
    }
}
