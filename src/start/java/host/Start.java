/*
 * Runs the app as an interactive session: main runs this class through JUnit so that Robolectric's
 * runner builds the app's sandbox with the configured screen and shadows, and run then starts the
 * app through Host. Each line read from standard input is split into words and carried out by act
 * on Host or Device. After each command, the loop prints what went to other apps, any new toast,
 * the description of the screen on top and a numbered screenshot. The session ends at the end of
 * input, on "quit", or when no activity is left.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * The start: runs the app under Robolectric from its launcher, prints each screen, writes its
 * screenshot under target/start/, and reads commands on standard input to act as a user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp", shadows = {AudioEffects.DeviceEqualizer.class, AudioEffects.DeviceBassBoost.class,
        AudioEffects.DeviceVirtualizer.class, Device.SystemSideWidgets.class, Device.SystemSideSession.class})
public class Start {
    // Printed once at the start, and again for any command act does not know.
    static final String HELP = "commands: tap ID_OR_TEXT_OR_ICON | row N [LIST_ID] | longrow N [LIST_ID] | rowtap N ID [LIST_ID]"
            + " | drag FROM TO [LIST_ID] | swipe N [LIST_ID] | touch ID X Y | pick ID N | scroll [up] | menu ID | popup ID"
            + " | type ID TEXT | allow | deny | back | wait SECONDS | shade [ID|body] | widget [ID] | button KEY | unplug"
            + " | focus loss|transient|duck|gain | restart | show | quit";

    // The exit status is 0 only when the session's test passed; each failure's trace is printed
    // first.
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Boolean.getBoolean is true only when the system property start.granted is "true"; when
        // it is absent, the storage permissions start out denied.
        Host host = Host.start(Boolean.getBoolean("start.granted"));
        Device device = new Device(host);
        int shot = 0;
        // The last toast text printed, so the same toast is not printed again after every command.
        String toast = null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        System.out.println(HELP);
        // The first pass acts on "show", which does nothing, so the launched screen is printed
        // before any input is read.
        String line = "show";
        do {
            // The split limit keeps free text whole: "tap Add to queue" gives ["tap", "Add to
            // queue"], and "type search hello world" gives ["type", "search", "hello world"];
            // other commands split into at most four words.
            String[] words = line.trim().split("\\s+", line.trim().startsWith("tap ") ? 2 : line.trim().startsWith("type ") ? 3 : 4);
            try {
                // A failing command is reported and the session goes on.
                act(host, device, words);
            } catch (Exception e) {
                System.out.println("! " + line + ": " + e);
            }
            // Draining the list means each intent to another app is printed only once.
            while (!host.outside.isEmpty()) {
                System.out.println("to another app: " + host.outside.remove(0));
            }
            // The stack empties when the last screen finishes, for instance after back on the
            // first screen.
            if (host.top() == null) {
                System.out.println("the app has closed");
                return;
            }
            if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast)) {
                toast = ShadowToast.getTextOfLatestToast();
                System.out.println("toast: " + toast);
            }
            System.out.print(host.describe());
            // The counter is zero-padded to two digits, so the third screen gives a file name that
            // starts with "03-" and ends with the activity's simple name.
            File file = new File("target/start/" + String.format("%02d", ++shot) + "-" + host.top().getClass().getSimpleName() + ".png");
            host.screenshot(file);
            System.out.println("screenshot: " + file);
            System.out.println(">");
        } while ((line = in.readLine()) != null && !line.trim().equals("quit"));
    }

    private static void act(Host host, Device device, String[] words) throws Exception {
        Activity top = host.top();
        // A fourth word names the list for rowtap and drag; swipe and row take their list id from
        // the third word instead.
        String listId = words.length > 3 ? words[3] : null;
        switch (words[0]) {
            case "show":
            case "":
                break;
            case "tap":
            case "rowtap":
                // Host's tap returns false when the view it reaches is disabled.
                if (!(words[0].equals("tap") ? host.tap(words[1]) : host.tapInRow(listId, Integer.parseInt(words[1]), words[2]))) {
                    System.out.println("it is disabled: nothing happens");
                }
                break;
            case "drag":
                host.drag(listId, Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                break;
            case "swipe":
                host.swipe(words.length > 2 ? words[2] : null, Integer.parseInt(words[1]));
                break;
            case "touch":
                View view = host.find(words[1]);
                // X and Y are fractions of the view's size: on a view 300 pixels wide, X 0.25
                // touches at 75 pixels.
                host.touch(view, view.getWidth() * Float.parseFloat(words[2]), view.getHeight() * Float.parseFloat(words[3]));
                break;
            case "pick":
                host.pick(words[1], Integer.parseInt(words[2]));
                break;
            case "scroll":
                host.scroll(words.length > 1 && words[1].equals("up"));
                break;
            case "shade":
                if (words.length > 1) {
                    device.tapNotification(words[1]);
                } else {
                    System.out.print(device.describeShade());
                }
                break;
            case "widget":
                if (words.length > 1) {
                    host.tap(device.widget().findViewById(host.id(words[1])));
                }
                StringBuilder widget = new StringBuilder("== home screen: widget ==\n");
                host.describe(device.widget(), widget, "  ");
                System.out.print(widget);
                break;
            case "button":
                // "hook" maps to KEYCODE_HEADSETHOOK, and any other name maps to a media key, so
                // "play" gives KEYCODE_MEDIA_PLAY; keyCodeFromString returns KEYCODE_UNKNOWN for a
                // name it does not know.
                int key = KeyEvent.keyCodeFromString("KEYCODE_" + (words[1].equals("hook") ? "HEADSETHOOK" : "MEDIA_" + words[1].toUpperCase()));
                if (key == KeyEvent.KEYCODE_UNKNOWN) {
                    throw new IllegalArgumentException("no media button " + words[1]);
                }
                device.mediaButton(key);
                System.out.print(device.describeLockScreen());
                break;
            case "unplug":
                device.unplug();
                System.out.print(device.describeLockScreen());
                break;
            case "focus":
                // The word's index picks from the parallel array; an unknown word gives index -1,
                // and the resulting exception is caught and printed by run.
                device.focus(new int[]{AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                        AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, AudioManager.AUDIOFOCUS_GAIN}[
                        java.util.Arrays.asList("loss", "transient", "duck", "gain").indexOf(words[1])]);
                System.out.print(device.describeLockScreen());
                break;
            case "restart":
                host.restart();
                break;
            case "row":
            case "longrow":
                View list = host.list(words.length > 2 ? words[2] : null);
                int position = Integer.parseInt(words[1]);
                // Host.row counts from the first visible position, so the row must be on screen.
                View row = Host.row(list, position);
                if (list instanceof AbsListView) {
                    AbsListView absList = (AbsListView) list;
                    // Positions are adapter positions, which count header views; the adapter
                    // reports headers as not enabled.
                    if (!absList.getAdapter().isEnabled(position)) {
                        throw new IllegalArgumentException("row " + position + " is a header, not a row to pick");
                    }
                    if (words[0].equals("row")) {
                        absList.performItemClick(row, position, absList.getItemIdAtPosition(position));
                    } else {
                        row.performLongClick();
                    }
                } else {
                    if (words[0].equals("row")) {
                        row.performClick();
                    } else {
                        row.performLongClick();
                    }
                }
                break;
            case "menu":
                // Uses the top activity as it was before the command, and looks the item up by its
                // id name.
                shadowOf(top).clickMenuItem(host.id(words[1]));
                break;
            case "popup":
                host.popup(host.id(words[1]));
                break;
            case "type":
                ((EditText) host.find(words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "allow":
            case "deny":
                boolean allow = words[0].equals("allow");
                // Answers the top activity's last permission request. The permissions are granted
                // before the callback runs, so a permission check inside the callback already sees
                // them.
                String[] permissions = shadowOf(top).getLastRequestedPermission().requestedPermissions;
                if (allow) {
                    shadowOf(host.app).grantPermissions(permissions);
                }
                int[] results = new int[permissions.length];
                java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                top.onRequestPermissionsResult(shadowOf(top).getLastRequestedPermission().requestCode, permissions, results);
                break;
            case "back":
                host.back();
                break;
            case "wait":
                host.waitSeconds(Integer.parseInt(words[1]));
                break;
            default:
                System.out.println(HELP);
        }
        // Hands on any activity or service the command started.
        host.pump();
        // a user's moment: the display draws its frames, so animations (the drawer, dialogs) finish
        if (host.top() != null) {
            View root = host.top().getWindow().getDecorView();
            // At least 1 by 1, because Bitmap.createBitmap rejects a zero width or height before
            // the first layout.
            android.graphics.Canvas canvas = new android.graphics.Canvas(
                    android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
            // Thirty frames of 16 ms, about half a second, each idling the looper and drawing into
            // a throwaway bitmap, so that drawing-driven animations advance.
            for (int frame = 0; frame < 30; frame++) {
                org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
                root.draw(canvas);
            }
            // Hands on whatever the finished animations started.
            host.pump();
        }
    }
}
