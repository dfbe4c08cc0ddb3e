package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The host's part of running the app under Robolectric, as a phone would: it starts the
 * activities, services and alarms the app asks for, keeps the back stack, and prints screens.
 * Shared by the start (Start) and the tests.
 */
public final class Host {
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    /** The intents that went to other apps, newest last. */
    public final List<Intent> outside = new ArrayList<>();
    private int startId;

    /** Installs the media library and permission, then launches the app as the launcher does. */
    public static Host start(boolean grantStorage) {
        freshProcess();
        Host host = new Host();
        MediaHost.install(host.app);
        if (!grantStorage) {
            shadowOf(host.app).denyPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        Intent launcher = host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName());
        host.launch(launcher);
        host.pump();
        return host;
    }

    /**
     * A new process starts with the app's statics as declared; under Robolectric the classes
     * outlive a test, so the process-wide state the app keeps is set back here.
     */
    private static void freshProcess() {
        com.drasarix.solomusicplayerpro.playback.PlaybackQueue.queue = null;
        com.drasarix.solomusicplayerpro.playback.PlaybackQueue.originalQueue = null;
        com.drasarix.solomusicplayerpro.playback.PlaybackQueue.queueSize = 0;
        com.drasarix.solomusicplayerpro.playback.PlaybackQueue.position = -1;
        com.drasarix.solomusicplayerpro.playback.PlaybackQueue.repeatMode = 0;
        com.drasarix.solomusicplayerpro.playback.PlaybackQueue.shuffled = false;
        com.drasarix.solomusicplayerpro.playback.PlaybackQueue.changed = false;
        com.drasarix.solomusicplayerpro.service.PlaybackService.instance = null;
        com.drasarix.solomusicplayerpro.service.PlaybackService.isForeground = false;
        try {
            java.lang.reflect.Field active = com.drasarix.solomusicplayerpro.service.PlaybackService.class.getDeclaredField("active");
            active.setAccessible(true);
            active.setBoolean(null, false);
            java.lang.reflect.Field state = com.drasarix.solomusicplayerpro.service.PlaybackService.class.getDeclaredField("state");
            state.set(null, Enum.valueOf(state.getType().asSubclass(Enum.class), "Stopped"));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends every screen and service, as when the process goes: for a test's end. */
    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.remove(i);
            if (i == stack.size()) {
                controller.pause();
            }
            controller.stop().destroy();
        }
        for (ServiceController<? extends Service> running : services.values()) {
            running.destroy();
        }
        services.clear();
        ShadowLooper.idleMainLooper();
        // the library's animators are static and outlive the process under Robolectric
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public Activity launch(Intent intent) {
        Class<? extends Activity> type = (Class<? extends Activity>) component(intent);
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(controller);
        return controller.get();
    }

    public void back() {
        Activity top = top();
        if (top != null) {
            // the back key, as the device sends it: views with key listeners see it first
            top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
            pump();
        }
    }

    /** Runs the main looper and hands each started activity and service on, until all is quiet. */
    public void pump() {
        for (int round = 0; round < 50; round++) {
            ShadowLooper.idleMainLooper();
            boolean acted = false;
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                startService(intent);
                acted = true;
            }
            while ((intent = shadowOf(app).getNextStoppedService()) != null) {
                ServiceController<? extends Service> running = services.remove(component(intent));
                if (running != null) {
                    running.destroy();
                }
                acted = true;
            }
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
                    launch(intent);
                } else {
                    // another app's screen (the permission dialog, a share sheet, a browser)
                    outside.add(intent);
                }
                acted = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (controller.get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    controller.pause().stop().destroy();
                    stack.remove(i);
                    if (wasTop && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().resume();
                    }
                    acted = true;
                }
            }
            for (ServiceController<? extends Service> running : new ArrayList<>(services.values())) {
                if (shadowOf(running.get()).isStoppedBySelf()) {
                    services.values().remove(running);
                    running.destroy();
                    acted = true;
                }
            }
            if (!acted) {
                return;
            }
        }
    }

    private Class<?> component(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        Class<? extends Service> type = (Class<? extends Service>) component(intent);
        try {
            if (IntentService.class.isAssignableFrom(type)) {
                // the worker thread's job, run here so that it is done when pump returns
                ServiceController<? extends Service> controller = Robolectric.buildService(type, intent).create();
                Method handle = type.getDeclaredMethod("onHandleIntent", Intent.class);
                handle.setAccessible(true);
                handle.invoke(controller.get(), intent);
                controller.destroy();
                return;
            }
            ServiceController<? extends Service> controller = services.get(type);
            if (controller == null) {
                controller = Robolectric.buildService(type, intent).create();
                services.put(type, controller);
            }
            controller.get().onStartCommand(intent, 0, ++startId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets time pass: the players play, timers tick and alarms that come due go off. */
    public void waitSeconds(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
            ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
            if (alarm != null && alarm.getTriggerAtMs() <= SystemClock.elapsedRealtime() + 1) {
                alarms.fireAlarm(alarm);
            }
            pump();
        }
    }

    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * The view with the given id name, or else the clickable view that shows the given text, in
     * the dialog on top if one shows, else in the activity.
     */
    public View find(String idOrText) {
        int id = app.getResources().getIdentifier(idOrText, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(idOrText, "id", "android");
        }
        Dialog dialog = dialog();
        View root = dialog != null && dialog.getWindow() != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
        View view = id != 0 ? root.findViewById(id) : null;
        if (view == null && id != 0) {
            view = top().getWindow().getDecorView().findViewById(id);
        }
        if (view == null) {
            List<View> shown = new ArrayList<>();
            withText(root, idOrText, shown);
            for (View each : shown) {
                while (each != null && !each.isClickable()) {
                    each = each.getParent() instanceof View ? (View) each.getParent() : null;
                }
                if (each != null) {
                    view = each;
                    break;
                }
            }
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idOrText);
        }
        return view;
    }

    /** Taps the view that find names, and lets the app act on it. */
    public void tap(String idOrText) {
        find(idOrText).performClick();
        pump();
    }

    /** Taps a row (an adapter position) of the named list, or else of the first list shown. */
    public void pickRow(String listIdOrNull, int row) {
        AbsListView list = (AbsListView) list(listIdOrNull);
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, list.getItemIdAtPosition(row));
        pump();
    }

    /** The named list, or else the first list shown, in the dialog on top if one shows. */
    public View list(String listIdOrNull) {
        return listIdOrNull != null ? find(listIdOrNull) : firstList(dialog() != null
                ? dialog().getWindow().getDecorView() : top().getWindow().getDecorView());
    }

    /** The first list shown under the given view: a list view or a recycler view. */
    private static View firstList(View view) {
        if (view instanceof AbsListView || view.getClass().getSimpleName().equals("RecyclerView")) {
            return view.isShown() ? view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void withText(View view, String text, List<View> found) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                withText(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** What the screen on top shows: its texts and list rows, then a dialog's. */
    public String describe() {
        StringBuilder out = new StringBuilder("== " + top().getClass().getSimpleName() + " ==\n");
        describe(top().getWindow().getDecorView(), out, "");
        Dialog dialog = dialog();
        if (dialog != null && dialog.getWindow() != null) {
            out.append("-- dialog --\n");
            describe(dialog.getWindow().getDecorView(), out, "");
        }
        return out.toString();
    }

    private void describe(View view, StringBuilder out, String indent) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(indent).append(name(view)).append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean list = view instanceof AbsListView || view.getClass().getSimpleName().equals("RecyclerView");
            if (list) {
                out.append(indent).append(name(view)).append("list, ").append(group.getChildCount()).append(" rows shown\n");
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out, list ? indent + "  " + i + ": " : indent);
            }
        }
    }

    private String name(View view) {
        if (view.getId() <= 0) {
            return "";
        }
        try {
            return "[" + app.getResources().getResourceEntryName(view.getId()) + "] ";
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Draws the screen on top (and a dialog over it) to a PNG file. */
    public void screenshot(File file) throws java.io.IOException {
        View root = top().getWindow().getDecorView();
        if (root.getWidth() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null && dialog.getWindow() != null) {
            View dialogView = dialog.getWindow().getDecorView();
            canvas.translate((root.getWidth() - dialogView.getWidth()) / 2f, (root.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
