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
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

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
    /** The package of the e-mail app the phone has. */
    public static final String MAIL_APP = "mail.app";
    private int startId;

    /** Installs the media library and permission, then launches the app as the launcher does. */
    public static Host start(boolean grantStorage) {
        // the display's frames come as the clock moves (frames() below), not at each idle
        ShadowChoreographer.setPaused(true);
        freshProcess();
        Host host = new Host();
        MediaHost.install(host.app);
        // a phone has an e-mail app
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = MAIL_APP;
        mail.activityInfo.name = MAIL_APP + ".Compose";
        shadowOf(host.app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mail);
        if (!grantStorage) {
            shadowOf(host.app).denyPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        host.launchFromLauncher();
        return host;
    }

    private void launchFromLauncher() {
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        pump();
    }

    /** Quits the app's process and starts it again from the launcher; its files and the device stay. */
    public void restart() {
        close();
        freshProcess();
        app.onCreate();
        launchFromLauncher();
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
        Device.SystemSideSession.shown = null;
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
        // the process's windows go with it
        ShadowDialog.reset();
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
            frames();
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
            // the shadow hands the newest activity first: they start in the order the app asked
            List<Intent> started = new ArrayList<>();
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                started.add(0, intent);
            }
            for (Intent each : started) {
                if (each.getComponent() != null && each.getComponent().getPackageName().equals(app.getPackageName())) {
                    launch(each);
                } else {
                    // another app's screen (the permission dialog, a share sheet, a browser)
                    outside.add(each);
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

    /**
     * The display's moment: while a view asks for a frame, the clock moves on a frame, for at most
     * half a second, so that a transition ends while an endless animation takes no more time.
     */
    private static void frames() {
        try {
            Field scheduled = Choreographer.class.getDeclaredField("mFrameScheduled");
            scheduled.setAccessible(true);
            for (int frame = 0; frame < 30 && scheduled.getBoolean(Choreographer.getInstance()); frame++) {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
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
                // the job on a worker thread, as on a device, waited for so that it is done when pump
                // returns; meanwhile the main looper runs what the job hands to it
                ServiceController<? extends Service> controller = Robolectric.buildService(type, intent).create();
                Method handle = type.getDeclaredMethod("onHandleIntent", Intent.class);
                handle.setAccessible(true);
                FutureTask<Object> job = new FutureTask<>(() -> handle.invoke(controller.get(), intent));
                new Thread(job, type.getSimpleName()).start();
                while (!job.isDone()) {
                    moment();
                }
                job.get();
                controller.destroy();
                return;
            }
            ServiceController<? extends Service> controller = services.get(type);
            if (controller == null) {
                controller = Robolectric.buildService(type, intent).create();
                services.put(type, controller);
            }
            controller.get().onStartCommand(intent, 0, ++startId);
        } catch (ReflectiveOperationException | ExecutionException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A moment for the app's own threads: real time passes and the clock moves with it, so that
     * what they hand to the main thread, stamped with their reading of the clock, comes due.
     */
    public static void moment() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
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
        int id = idOrText.matches("\\d+") ? Integer.parseInt(idOrText) : id(idOrText);
        if (id == 0) {
            id = app.getResources().getIdentifier(idOrText, "id", "android");
        }
        int icon = app.getResources().getIdentifier(idOrText, "drawable", app.getPackageName());
        Dialog dialog = dialog();
        View root = dialog != null && dialog.getWindow() != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
        // the first that shows: a hidden fragment's views may bear the id too
        int wanted = id;
        View view = id != 0 ? firstShown(root, each -> each.getId() == wanted) : null;
        if (view == null && id != 0) {
            view = root.findViewById(id);
        }
        if (view == null && id != 0) {
            view = top().getWindow().getDecorView().findViewById(id);
        }
        if (view == null) {
            List<View> shown = new ArrayList<>();
            withText(root, idOrText, icon, shown);
            for (View each : shown) {
                while (each != null && !each.isClickable() && !(each.getParent() instanceof AbsListView)) {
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

    /** Taps the view that find names, and lets the app act on it; false when it is disabled. */
    public boolean tap(String idOrText) {
        return tap(find(idOrText));
    }

    /**
     * Taps a view as a finger does: the touch goes up to the first clickable view, and a disabled
     * one takes it and does nothing.
     */
    public boolean tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AbsListView) {
                // a list's row: the list takes the tap as a pick of the row
                AbsListView list = (AbsListView) view.getParent();
                int row = list.getPositionForView(view);
                list.performItemClick(view, row, list.getItemIdAtPosition(row));
                pump();
                return true;
            }
            view = (View) view.getParent();
        }
        if (!view.isEnabled()) {
            return false;
        }
        view.performClick();
        pump();
        return true;
    }

    /** The app's id of the given name. */
    public int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    /** The view of a row (an adapter position) of a list, while it shows. */
    public static View row(View list, int position) {
        return list instanceof AbsListView ? ((AbsListView) list).getChildAt(position - ((AbsListView) list).getFirstVisiblePosition())
                : ((ViewGroup) list).getChildAt(position);
    }

    /** Taps the view with the given id name inside a row (an adapter position) of a list. */
    public boolean tapInRow(String listIdOrNull, int row, String id) {
        View shown = row(list(listIdOrNull), row);
        View view = shown == null ? null : shown.findViewById(id(id));
        if (view == null) {
            throw new IllegalArgumentException("no " + id + " in row " + row);
        }
        return tap(view);
    }

    /** A finger down and up at a point of a view, in its pixels. */
    public void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        pump();
    }

    /** Drags a row of a drag-sort list to another row (adapter positions, as row picks them). */
    public void drag(String listIdOrNull, int from, int to) {
        DragSortListView list = (DragSortListView) list(listIdOrNull);
        list.moveItem(from - list.getHeaderViewsCount(), to - list.getHeaderViewsCount());
        pump();
    }

    /**
     * Swipes a row of a drag-sort list away. The list's remove animation posts itself again at
     * once and reads the clock, so the clock moves a frame for each of its steps.
     */
    public void swipe(String listIdOrNull, int row) {
        DragSortListView list = (DragSortListView) list(listIdOrNull);
        int rows = list.getCount();
        list.removeItem(row - list.getHeaderViewsCount());
        for (int frame = 0; frame < 200 && list.getCount() == rows; frame++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        pump();
    }

    /** Picks an item of the popup menu shown, by its id. */
    public void popup(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        pump();
    }

    /** Picks an item of a spinner, as its drop-down list does. */
    public void pick(String spinnerId, int item) {
        ((AdapterView<?>) find(spinnerId)).setSelection(item);
        pump();
    }

    /** Scrolls the first view that can scroll that way by two thirds of its height. */
    public void scroll(boolean up) {
        View view = firstShown(top().getWindow().getDecorView(), each -> each.canScrollVertically(up ? -1 : 1));
        if (view == null) {
            throw new IllegalArgumentException("nothing scrolls " + (up ? "up" : "down"));
        }
        int by = (up ? -2 : 2) * view.getHeight() / 3;
        if (view instanceof AbsListView) {
            ((AbsListView) view).scrollListBy(by);
        } else {
            view.scrollBy(0, by);
        }
        pump();
    }

    /** Taps a row (an adapter position) of the named list, or else of the first list shown. */
    public void pickRow(String listIdOrNull, int row) {
        AbsListView list = (AbsListView) list(listIdOrNull);
        list.performItemClick(row(list, row), row, list.getItemIdAtPosition(row));
        pump();
    }

    /** The named list, or else the first list shown, in the dialog on top if one shows. */
    public View list(String listIdOrNull) {
        return listIdOrNull != null ? find(listIdOrNull) : firstShown(dialog() != null
                ? dialog().getWindow().getDecorView() : top().getWindow().getDecorView(), Host::isList);
    }

    private static void withText(View view, String text, int icon, List<View> found) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) || icon != 0 && icon(view) == icon) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                withText(((ViewGroup) view).getChildAt(i), text, icon, found);
            }
        }
    }

    /** The first view under the given one, itself included, that shows and matches. */
    private static View firstShown(View view, Predicate<View> match) {
        if (!view.isShown()) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstShown(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean isList(View view) {
        return view instanceof AbsListView || view.getClass().getSimpleName().equals("RecyclerView");
    }

    /** The drawable resource an image view shows, or 0: what a user tells an icon by. */
    private static int icon(View view) {
        if (!(view instanceof ImageView)) {
            return 0;
        }
        try {
            Field resource = ImageView.class.getDeclaredField("mResource");
            resource.setAccessible(true);
            return resource.getInt(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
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

    void describe(View view, StringBuilder out, String indent) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(indent).append(name(view)).append(((TextView) view).getText()).append('\n');
        }
        // an icon with no name to tap it by: its drawable's name does
        if (icon(view) != 0 && view.getId() <= 0 && view.getParent() instanceof View && ((View) view.getParent()).isClickable()
                && ((View) view.getParent()).getId() <= 0) {
            out.append(indent).append("<").append(app.getResources().getResourceEntryName(icon(view))).append(">\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean list = isList(view);
            if (list) {
                out.append(indent).append(name(view)).append("list, ").append(group.getChildCount()).append(" rows shown\n");
            }
            // a row by its adapter position, as row N picks it
            int first = view instanceof AbsListView ? ((AbsListView) view).getFirstVisiblePosition() : 0;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out, list ? indent + "  " + (first + i) + ": " : indent);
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
