package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowMediaSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The device around the app under Robolectric: the notification shade, the home screen's
 * widgets, the media buttons, the headphones and the other apps' audio focus. Shared by the start
 * and the tests; the system's side of widgets and media sessions is in its two shadows.
 */
public final class Device {
    private final Host host;

    public Device(Host host) {
        this.host = host;
    }

    /** The system's side of the widgets: an update by provider goes to each of its widgets. */
    @Implements(AppWidgetManager.class)
    public static class SystemSideWidgets extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    /** The system's side of the media session: what the app publishes and the callback it hands over. */
    @Implements(MediaSession.class)
    public static class SystemSideSession extends ShadowMediaSession {
        /** The session that published last: the lock screen shows it. */
        public static SystemSideSession shown;
        public PlaybackState state;
        public MediaMetadata metadata;
        public MediaSession.Callback callback;

        @Implementation
        protected void setPlaybackState(PlaybackState state) {
            this.state = state;
        }

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            this.metadata = metadata;
            shown = this;
        }

        @Implementation
        protected void setCallback(MediaSession.Callback callback, Handler handler) {
            this.callback = callback;
        }
    }

    private NotificationManager notifications() {
        return (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The app's notifications as the shade shows them, expanded where they can be. They are built
     * on threads of the app's, so this waits until none has changed for a moment.
     */
    public Map<Notification, View> shade() {
        List<Notification> shown = new ArrayList<>();
        for (int still = 0, waited = 0; still < 10 && waited < 500; waited++) {
            host.pump();
            List<Notification> now = shadowOf(notifications()).getAllNotifications();
            still = now.equals(shown) ? still + 1 : 0;
            shown = now;
            Host.moment();
        }
        Map<Notification, View> views = new java.util.LinkedHashMap<>();
        for (Notification notification : shown) {
            RemoteViews remote = notification.bigContentView != null ? notification.bigContentView : notification.contentView;
            views.put(notification, remote == null ? null : laidOut(remote.apply(host.app, new FrameLayout(host.app))));
        }
        return views;
    }

    /** What the shade shows: each notification's texts. */
    public String describeShade() {
        StringBuilder out = new StringBuilder("== notifications ==\n");
        for (Map.Entry<Notification, View> shown : shade().entrySet()) {
            if (shown.getValue() != null) {
                host.describe(shown.getValue(), out, "  ");
            } else {
                out.append("  ").append(shown.getKey().extras.getCharSequence(Notification.EXTRA_TITLE)).append('\n')
                        .append("  ").append(shown.getKey().extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
            }
        }
        return out.append(describeLockScreen()).toString();
    }

    /** What the lock screen shows of the media session that published last. */
    public String describeLockScreen() {
        StringBuilder out = new StringBuilder();
        SystemSideSession session = SystemSideSession.shown;
        if (session != null && session.metadata != null) {
            android.graphics.Bitmap art = session.metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
            out.append("== lock screen ==\n  ").append(session.metadata.getString(MediaMetadata.METADATA_KEY_TITLE)).append(" - ")
                    .append(session.metadata.getString(MediaMetadata.METADATA_KEY_ARTIST)).append(" - ")
                    .append(session.metadata.getString(MediaMetadata.METADATA_KEY_ALBUM))
                    .append(session.state != null && session.state.getState() == PlaybackState.STATE_PLAYING ? ", playing" : ", paused")
                    .append(art == null ? "" : ", art " + art.getWidth() + "x" + art.getHeight() + " #"
                            + Integer.toHexString(art.getPixel(art.getWidth() / 2, art.getHeight() / 2))).append('\n');
        }
        return out.toString();
    }

    /** Taps a button of the newest notification by its id name, or the notification itself for "body". */
    public void tapNotification(String id) throws PendingIntent.CanceledException {
        Map<Notification, View> shown = shade();
        if (shown.isEmpty()) {
            throw new IllegalArgumentException("no notification");
        }
        Map.Entry<Notification, View> newest = new ArrayList<>(shown.entrySet()).get(shown.size() - 1);
        if (id.equals("body")) {
            newest.getKey().contentIntent.send();
            host.pump();
        } else {
            host.tap(newest.getValue().findViewById(host.id(id)));
        }
    }

    /** The widget the home screen shows, placing the app's widget first when none is placed. */
    public View widget() {
        AppWidgetManager manager = AppWidgetManager.getInstance(host.app);
        ActivityInfo provider = receiver(AppWidgetManager.ACTION_APPWIDGET_UPDATE, PackageManager.GET_META_DATA);
        ComponentName name = new ComponentName(provider.packageName, provider.name);
        int[] placed = manager.getAppWidgetIds(name);
        if (placed.length > 0) {
            return laidOut(shadowOf(manager).getViewFor(placed[placed.length - 1]));
        }
        // the first widget of a provider enables it
        host.app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(name));
        try (XmlResourceParser info = provider.loadXmlMetaData(host.app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)) {
            while (info.getName() == null || !info.getName().equals("appwidget-provider")) {
                info.next();
            }
            int layout = info.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
            int id = shadowOf(manager).createWidget(Class.forName(provider.name).asSubclass(android.appwidget.AppWidgetProvider.class), layout);
            host.pump();
            return laidOut(shadowOf(manager).getViewFor(id));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's receiver that the manifest names for the action. */
    private ActivityInfo receiver(String action, int flags) {
        return host.app.getPackageManager().queryBroadcastReceivers(new Intent(action).setPackage(host.app.getPackageName()), flags)
                .get(0).activityInfo;
    }

    /** A view the system shows outside the app's windows, laid out across the screen. */
    private View laidOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(host.app.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    /** A headset's or Bluetooth device's media button: its key down and up, to the app's receiver. */
    public void mediaButton(int keyCode) {
        ActivityInfo receiver = receiver(Intent.ACTION_MEDIA_BUTTON, 0);
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            host.app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(new ComponentName(receiver.packageName, receiver.name))
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode)));
        }
        host.pump();
    }

    /** Headphones unplugged: the audio is about to come out of the speaker. */
    public void unplug() {
        host.app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        host.pump();
    }

    /** Another app takes or gives back the audio focus: AudioManager's AUDIOFOCUS_ change. */
    public void focus(int change) {
        AudioManager audio = (AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE);
        if (shadowOf(audio).getLastAudioFocusRequest() == null) {
            throw new IllegalStateException("the app has not asked for the audio focus");
        }
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(change);
        host.pump();
    }
}
