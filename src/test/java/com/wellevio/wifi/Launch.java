package com.wellevio.wifi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wellevio.wifi.connectivity.ShadowProcessNetwork;
import com.facebook.AccessToken;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * With the backend stand-in (see AppTest), starts the app as its launcher would, with Robolectric
 * as the device: keeps the app's activities as the device's back stack does, runs every service
 * that the app starts and the alarms that fall due, prints each screen's activity and visible
 * texts and saves a PNG of it in target/screens, and prints the toasts, dialogs, notifications,
 * server requests and saved Wi-Fi networks as they appear. The user's and the device's steps
 * come from -Dsteps, separated by ";" (see README). The device has its location switched on and
 * allowed, at -Dlocation (latitude,longitude), or switched off and not allowed with "none".
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = ShadowProcessNetwork.class)
public class Launch extends AppTest {
    /**
     * The head is the top of the back stack: push puts an activity on top and peek reads it.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * Activities started with a request code of 0 or more. Only these hand their result to the
     * activity below when they close.
     */
    private final Set<Activity> forResult = new HashSet<>();
    /**
     * Dialogs, notifications and network keys already printed, so each one is printed once.
     */
    private final Set<Object> printed = new HashSet<>();
    private ShadowActivity starts; // the device's record of the activities started, read through any activity
    private Intent outside; // the last screen of another app started for a result (Facebook's login, a permission)
    /**
     * shots numbers the PNG files. toasts and requests count those already printed.
     */
    private int shots;
    private int toasts;
    private int requests;

    @Test
    public void run() throws Exception {
        // Alarms then fire by themselves when the clock is moved past their time.
        ShadowAlarmManager.setAutoSchedule(true);
        String location = System.getProperty("location", "52.5200,13.4050");
        if (location.equals("none")) {
            // With "none" placeDevice is skipped, so the location permission is not granted
            // either.
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        } else {
            // "latitude,longitude". parseDouble trims the spaces around each number, so "52.5,
            // 13.4" works too.
            String[] where = location.split(",");
            placeDevice(Double.parseDouble(where[0]), Double.parseDouble(where[1]));
        }
        // An empty list, not null, so the app's first read of the scan results finds nothing.
        shadowOf(wifi()).setScanResults(new ArrayList<>()); // no network seen yet
        // This activity is built but never created. It serves only to reach the shared record of
        // started activities.
        starts = shadowOf(Robolectric.buildActivity(Activity.class).get());
        // Only recorded here; the settle below puts the launcher activity on the stack.
        open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        settle();
        // An empty -Dsteps yields one empty step, which is skipped.
        for (String step : System.getProperty("steps", "").split(";")) {
            // The verb is the first word and the argument is the rest, trimmed: "type email a b"
            // gives verb type and argument "email a b".
            String verb = step.trim().split(" ")[0];
            String argument = step.trim().substring(verb.length()).trim();
            if (verb.isEmpty()) continue;
            System.out.println("> " + step.trim());
            switch (verb) {
                case "tap":
                    View view = view(argument);
                    while (!view.isClickable()) view = (View) view.getParent();
                    view.performClick();
                    break;
                case "type":
                    // as the keyboard does: the field's text is replaced, which hides its error
                    String[] nameAndText = argument.split(" ", 2);
                    EditText field = (EditText) view(nameAndText[0]);
                    InputConnection keyboard = field.onCreateInputConnection(new EditorInfo());
                    // Selecting everything before committing replaces the whole text. A step with
                    // no text after the name empties the field.
                    keyboard.setSelection(0, field.length());
                    keyboard.commitText(nameAndText.length > 1 ? nameAndText[1] : "", 1);
                    break;
                case "back":
                    // If the activity finishes, settle closes it and resumes the one below.
                    top().onBackPressed();
                    break;
                case "wait":
                    // The clock moves one second at a time, with services and reports run after
                    // each, so due alarms and their output appear in order.
                    for (long second = Long.parseLong(argument); second > 0; second--) {
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                        runAndReport();
                    }
                    break;
                case "menu":
                    Menu menu = toolbar(top().getWindow().getDecorView()).getMenu();
                    // A number is used as the menu item id itself, anything else as an id name. A
                    // hidden item is refused like a missing one.
                    MenuItem item = menu.findItem(argument.matches("\\d+") ? Integer.parseInt(argument) : id(argument));
                    if (item == null || !item.isVisible()) throw new IllegalArgumentException("no menu item " + argument + " on the screen");
                    menu.performIdentifierAction(item.getItemId(), 0);
                    break;
                case "drawer":
                    Toolbar toolbar = toolbar(top().getWindow().getDecorView());
                    for (int i = 0; i < toolbar.getChildCount(); i++) {
                        // The navigation button is an ImageButton child of the toolbar, and every
                        // such child is clicked.
                        if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
                    }
                    break;
                case "dialog":
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    if (dialog == null || !dialog.isShowing()) throw new IllegalArgumentException("no dialog on the screen");
                    ((AlertDialog) dialog).getButton(argument.equals("ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
                    break;
                case "marker":
                    String[] place = argument.split(",");
                    tapOnMap((FragmentActivity) top(), new LatLng(Double.parseDouble(place[0]), Double.parseDouble(place[1])));
                    break;
                case "allow":
                case "deny":
                    // the system's permission screen answers the request that it was started with
                    String[] asked = outside.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                    int[] results = new int[asked.length];
                    if (verb.equals("allow")) {
                        // The results array keeps its zeros, which equal PERMISSION_GRANTED.
                        shadowOf(app).grantPermissions(asked);
                    } else {
                        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                    }
                    // The original intent goes back with the result, so its request code matches
                    // what the activity asked for.
                    shadowOf(top()).receiveResult(outside, Activity.RESULT_OK, new Intent()
                            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
                    break;
                case "scan":
                    scanFinds(argument.split(","));
                    break;
                case "join":
                    // Quoted, as Android reports a joined network's SSID.
                    joins("\"" + argument + "\"");
                    break;
                case "push":
                    // The pairs are separated by "|", because ";" already separates the steps:
                    // "push title=Hi|body=x".
                    push(argument.split("\\|"));
                    break;
                case "open":
                    open(new Intent(Intent.ACTION_VIEW, Uri.parse(argument)));
                    break;
                case "facebook":
                    // Facebook's login screen answers the request that it was started with, with this token
                    Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                            .getDeclaredMethod("createTokenResult", Class.forName("com.facebook.login.LoginClient$Request"), AccessToken.class);
                    tokenResult.setAccessible(true);
                    Intent answer = new Intent().putExtra("com.facebook.LoginFragment:Result",
                            (Parcelable) tokenResult.invoke(null, outside.getParcelableExtra("request"), facebookAnswer(argument).getAccessToken()));
                    shadowOf(top()).receiveResult(outside, Activity.RESULT_OK, answer);
                    break;
                default:
                    throw new IllegalArgumentException("no such step: " + step);
            }
            // Every step ends with the stack settled and the screen printed and saved.
            settle();
        }
    }

    /** The device opens the activity that the intent resolves to, as a new task. */
    private void open(Intent intent) {
        // setPackage restricts the search to this app's activities, and the first match is taken.
        ActivityInfo activity = app.getPackageManager().resolveActivity(intent.setPackage(app.getPackageName()), 0).activityInfo;
        // A start from the application context, not from an activity, needs
        // FLAG_ACTIVITY_NEW_TASK.
        app.startActivity(intent.setComponent(new ComponentName(activity.packageName, activity.name)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The action bar, which holds the options menu and the navigation button. */
    private static Toolbar toolbar(View view) {
        // Searches depth first and returns the first Toolbar found, or null if there is none.
        if (view instanceof Toolbar) return (Toolbar) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Toolbar toolbar = toolbar(((ViewGroup) view).getChildAt(i));
            if (toolbar != null) return toolbar;
        }
        return null;
    }

    private int id(String name) {
        // Returns 0 when the app has no id of that name.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private Activity top() {
        return screens.peek().get();
    }

    /** The view of that id, else the shown view with that text, in the dialog on screen, else in the activity. */
    private View view(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog on screen is searched instead of the activity, for names given as text as well
        // as ids.
        View screen = (dialog != null && dialog.isShowing() ? dialog.getWindow() : top().getWindow()).getDecorView();
        View view = screen.findViewById(id(name));
        // An id that is not in the dialog is still looked up in the activity.
        view = view != null ? view : top().findViewById(id(name));
        if (view == null) {
            ArrayList<View> shown = new ArrayList<>();
            // Matching is case-insensitive and on containment, so "ok" also finds "Book".
            screen.findViewsWithText(shown, name, View.FIND_VIEWS_WITH_TEXT);
            shown.removeIf(candidate -> !candidate.isShown());
            if (shown.isEmpty()) throw new IllegalArgumentException("no view " + name + " on the screen");
            // The first shown match wins.
            view = shown.get(0);
        }
        return view;
    }

    /**
     * Lets the app's work and network answers run, and keeps the back stack as the device does:
     * an activity that the app starts goes on top, one that finishes is destroyed, and the one
     * below it comes back with the result it asked for. Then shows the screen.
     */
    private void settle() throws Exception {
        // Loops until a round of pause() starts nothing and finishes nothing. A start is handled
        // before a finish, and only one change is made per round.
        boolean moved = false;
        while (true) {
            pause();
            // Starts made without a request code come with -1.
            ShadowActivity.IntentForResult next = starts.getNextStartedActivityForResult();
            ActivityController<? extends Activity> finished = null;
            // Iteration runs from the top down, so this keeps the finishing activity nearest the
            // bottom.
            for (ActivityController<? extends Activity> screen : screens) {
                if (screen.get().isFinishing()) finished = screen;
            }
            if (next != null) {
                // Only starts of the app's own activities change the stack.
                moved |= follow(next.intent, next.requestCode);
            } else if (finished != null) {
                close(finished);
                moved = true;
            } else {
                break;
            }
        }
        show(moved);
    }

    private boolean follow(Intent intent, int requestCode) {
        // An implicit intent, or another app's activity, is only printed. The app's own activities
        // are recognised by the package-name prefix of their class.
        if (intent.getComponent() == null || !intent.getComponent().getClassName().startsWith(app.getPackageName())) {
            Intent chosen = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("(the app starts " + intent.toUri(0) + (chosen != null ? " for " + chosen.toUri(0) : "") + ")");
            // Kept only when started for a result, so that allow, deny and facebook answer that
            // request.
            if (requestCode >= 0) outside = intent;
            return false;
        }
        // a new task closes every activity, an activity brought to the top those down to its older one
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        // CLEAR_TOP counts only when an activity of that class is already on the stack.
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                && screens.stream().anyMatch(screen -> screen.get().getComponentName().equals(intent.getComponent()));
        // Finishes from the top down, through the matching activity itself. With C, B, A from the
        // top, CLEAR_TOP for B finishes C and B, keeps A, and a new B goes on top.
        for (ActivityController<? extends Activity> screen : screens) {
            if (!clearTask && !clearTop) break;
            screen.get().finish();
            clearTop &= !screen.get().getComponentName().equals(intent.getComponent());
        }
        // The activity below is paused before the new one is created and stopped only after the
        // new one has resumed.
        ActivityController<? extends Activity> below = screens.peek();
        if (below != null) below.pause();
        ActivityController<? extends Activity> started = start(intent);
        if (below != null) below.stop();
        screens.push(started);
        if (requestCode >= 0) forResult.add(started.get());
        return true;
    }

    private void close(ActivityController<? extends Activity> finished) {
        // Only the top activity goes through pause. One lower down was already stopped and is
        // destroyed directly.
        boolean onTop = finished == screens.peek();
        boolean resultWanted = forResult.remove(finished.get());
        screens.remove(finished);
        if (onTop) {
            finished.pause();
            ActivityController<? extends Activity> below = screens.peek();
            if (below != null) {
                // On a device the result arrives after restart and before resume.
                below.restart();
                if (resultWanted) {
                    // The result is paired with the intent that started the finished activity.
                    shadowOf(below.get()).receiveResult(finished.getIntent(), shadowOf(finished.get()).getResultCode(), shadowOf(finished.get()).getResultIntent());
                }
                below.resume();
            }
            // The finished activity stops only after the one below has resumed.
            finished.stop();
        }
        finished.destroy();
    }

    /** A second of the app's work on the main looper and its threads, and of the device's clock. */
    private void pause() throws Exception {
        // 20 rounds of 50 ms move the looper's clock one second and let about one second of real
        // time pass for background threads.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            runAndReport();
            Thread.sleep(50);
        }
    }

    /** Runs the services that the app started, and prints what the app shows outside its screens. */
    private void runAndReport() throws Exception {
        List<String> served = backend.requests();
        for (; requests < served.size(); requests++) {
            System.out.println("(server: " + served.get(requests).trim() + ")");
        }
        for (Service service : runStartedServices()) System.out.println("(service " + service.getClass().getSimpleName() + ")");
        // Only the newest toast is printed, so of two toasts in the same round only the second
        // appears.
        if (shadowOf(app).getShownToasts().size() > toasts) {
            toasts = shadowOf(app).getShownToasts().size();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (printed.add(dialog)) System.out.println("dialog:" + texts(dialog.getWindow().getDecorView()));
        }
        for (Notification notification : notifications()) {
            if (printed.add(notification)) {
                System.out.println("notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        for (WifiConfiguration network : wifi().getConfiguredNetworks()) {
            // Keyed by network id, so saving again under the same id prints nothing new.
            if (printed.add("network " + network.networkId)) System.out.println("(the device saves Wi-Fi network " + network.SSID + ")");
        }
    }

    private void show(boolean moved) throws Exception {
        if (screens.isEmpty()) {
            System.out.println("(the app has no screen open)");
            return;
        }
        Activity current = top();
        View root = current.getWindow().getDecorView();
        // drawing runs what moves by itself on the screen, such as an opening drawer
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // "screen" when the back stack changed during this settle, "still" when it did not.
        System.out.println((moved ? "screen " : "still ") + current.getClass().getSimpleName() + ":" + texts(root));
        new File("target/screens").mkdirs();
        // The third shot of MainActivity becomes target/screens/03-MainActivity.png. The padding
        // keeps the files in order up to 99.
        String name = String.format("target/screens/%02d-%s.png", ++shots, current.getClass().getSimpleName());
        try (FileOutputStream out = new FileOutputStream(name)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + name);
    }

    private static String texts(View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // as a whole.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            // an empty field shows its hint, an action item only its icon, named by its title
            CharSequence text = t.getText().length() > 0 ? t.getText() : t.getHint() != null ? t.getHint() : t.getContentDescription();
            if (text != null && text.length() > 0) texts.append(" [").append(text).append("]");
            if (t.getError() != null) texts.append(" (error: ").append(t.getError()).append(")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
