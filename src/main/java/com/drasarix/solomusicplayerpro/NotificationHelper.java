package com.drasarix.solomusicplayerpro;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.widget.RemoteViews;

import com.drasarix.solomusicplayerpro.activity.PlayerActivity;
import com.drasarix.solomusicplayerpro.service.PlaybackService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Builds and posts the playback notification. The RemoteViews are static and are rebuilt on each
 * post by NotificationUpdateTask, one at a time in posting order on this helper's worker thread.
 */
public class NotificationHelper {

    int smallIcon;
    Notification notification;
    Bitmap albumArtBitmap;

    NotificationManager nm;
    NotificationCompat.Builder builder;

    PendingIntent playPauseIntent;
    PendingIntent nextIntent;
    PendingIntent previousIntent;
    PendingIntent closeIntent;
    PendingIntent contentIntent;

    final ExecutorService updates = Executors.newSingleThreadExecutor();
    static RemoteViews collapsedView;
    static RemoteViews expandedView = null;
    /**
     * The constructor sets this to true on API 16 and up. It is static and never set back to
     * false.
     */
    static boolean supportsExpanded = false;
    PlaybackService service = null;

    Context context;

    public NotificationHelper(Context context) {
        this.context = context;
        nm = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(this.context);
        smallIcon = R.drawable.ic_notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) supportsExpanded = true;
    }

    /**
     * Mode 1 posts the notification as the service's foreground notification and mode 2 as a plain
     * update; any other mode builds it without posting. It runs on the worker thread because the
     * album art load blocks.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void postNotification(int mode, int state) {

        updates.execute(new NotificationUpdateTask(this, state, mode));
    }

    /**
     * Any state other than 0 yields the play icon.
     */
    public int getPlayPauseIcon(int state) {

        // state 0 means playback is running, so the pause action is offered
        if (state == 0)
            return R.drawable.ic_notif_pause;
        else
            return R.drawable.ic_notif_play;
    }

    /**
     * The four service intents all use request code 0 and flags 0, and they stay distinct only
     * because their actions differ. The content intent rebuilds a back stack that ends at
     * PlayerActivity.
     */
    public void createPendingIntents() {

        Intent resultIntent = new Intent(context, PlayerActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(PlayerActivity.class);
        stackBuilder.addNextIntent(resultIntent);

        contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent playPauseAction = new Intent(context, PlaybackService.class);
        playPauseAction.setAction("com.drasarix.solomusicplayerpro.action.TOGGLE_PLAYBACK");
        playPauseIntent = PendingIntent.getService(context, 0, playPauseAction, 0);

        Intent previousAction = new Intent(context, PlaybackService.class);
        previousAction.setAction("com.drasarix.solomusicplayerpro.action.PREVIOUS");
        previousIntent = PendingIntent.getService(context, 0, previousAction, 0);

        Intent nextAction = new Intent(context, PlaybackService.class);
        nextAction.setAction("com.drasarix.solomusicplayerpro.action.NEXT");
        nextIntent = PendingIntent.getService(context, 0, nextAction, 0);

        Intent closeAction = new Intent(context, PlaybackService.class);
        closeAction.setAction("com.drasarix.solomusicplayerpro.action.STOP");
        closeIntent = PendingIntent.getService(context, 0, closeAction, 0);
    }
}
