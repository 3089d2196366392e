/*
 * Sets up the simulated device from system properties, then brings up the game's activity and runs
 * init(). It can then flip the network and runs the requested calls one by one. play() owns the
 * order: device state first, because init and the calls read it; the network change after init;
 * the calls; Umeng's store read last. Each call goes through call(), which uses invoke() to pick a
 * method and convert() to type its arguments. call() snapshots the toast count and clipboard
 * before the call, then diffs them afterwards. The activity and clipboard fields are shared
 * between play() and call().
 */
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.util.UnityBridge;

import com.google.android.finsky.externalreferrer.GetInstallReferrerService;
import com.norrivex.tycoon.buddy.buddyApi;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the game's part and no more. Android (Robolectric here) creates App from the manifest;
 * this builds the game's activity, sets UnityPlayer.currentActivity, calls buddyApi.Instance.init(),
 * then each call of -Dcalls in order, by name, with its arguments converted to the parameter types
 * as Unity does, and prints each result and what the call visibly did. A name that starts with
 * "UnityBridge." calls that class's static method. What the device holds comes from the command
 * line alone: -Dreferrer (the Play Store's install referrer), -DwebApp (a package with a launcher
 * activity that opens web links), -DdeviceId (the phone's device ID, READ_PHONE_STATE granted),
 * -DandroidId (Settings.Secure's ANDROID_ID), -Dcertificate (an X.509 file, DER or PEM, set as the
 * app's signing certificate) and -Dnetwork=off|on (the network state after init, with the
 * connectivity broadcast). A Map parameter takes key=value pairs joined by &. At the end
 * Umeng is flushed as when the app's process ends, and the events that it recorded are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    /**
     * The activity the game runs on. call() drains the activities that it started.
     */
    private Activity activity;
    /**
     * Taken from the activity once. clipText() reads it before and after each call.
     */
    private ClipboardManager clipboard;

    @Test
    public void play() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String referrer = System.getProperty("referrer");
        if (referrer != null) {
            // The click and install timestamps are both set to now, in seconds rather than
            // milliseconds.
            long now = System.currentTimeMillis() / 1000;
            GetInstallReferrerService.install(app, referrer, now, now);
        }
        String webApp = System.getProperty("webApp");
        if (webApp != null) {
            // The activity is named after the package. For example, -DwebApp=com.example.web gives
            // com.example.web/.Browser in short form.
            ComponentName browser = new ComponentName(webApp, webApp + ".Browser");
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("http");
            filter.addDataScheme("https");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
            // The same activity also gets a launcher filter, so the package counts as a launchable
            // app as well as a handler for http and https links.
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, launcher);
        }
        String deviceId = System.getProperty("deviceId");
        if (deviceId != null) {
            // The permission is granted first. Without it, reading the device ID throws, and
            // UnityBridge.getDeviceId gives "".
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
        }
        String androidId = System.getProperty("androidId");
        if (androidId != null) {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        }
        String certificate = System.getProperty("certificate");
        if (certificate != null) {
            try (InputStream in = new FileInputStream(certificate)) {
                // Parsing and then re-encoding turns PEM or DER input into the DER bytes that
                // Signature takes.
                byte[] encoded = CertificateFactory.getInstance("X.509").generateCertificate(in).getEncoded();
                // Replaces whatever signatures the package had with exactly this one.
                shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                        new Signature[] {new Signature(encoded)};
            }
        }

        // setup() runs the activity through create, start and resume, so lifecycle callbacks have
        // already seen it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Assigned before init(), so UnityPlayer.currentActivity already points at this activity
        // while init runs.
        UnityPlayer.currentActivity = activity;
        buddyApi.Instance.init();
        // Runs the main-looper work that init posted, before the network changes and before any
        // call is observed.
        idle();

        String network = System.getProperty("network");
        if (network != null) {
            // Only "off" changes the state. Any other value, such as "on", keeps the default
            // connected network and just sends the broadcast.
            if (network.equals("off")) {
                ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
                shadowOf(connectivity).clearAllNetworks();
                // Both are cleared, so neither the network list nor the active network reports a
                // connection.
                shadowOf(connectivity).setActiveNetworkInfo(null);
            }
            System.out.println("network " + network);
            // The broadcast reaches registered receivers, such as NetworkChangedReceiver, only
            // when the looper is idled on the next line.
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            idle();
        }

        // Calls are split on ";" and words on whitespace. For example, "a; b 1 2;" runs a() and
        // then b("1","2"), and the blank tail is skipped. An argument therefore cannot contain a
        // space.
        for (String call : System.getProperty("calls", "").split(";")) {
            if (!call.isBlank()) {
                call(call.trim().split("\\s+"));
            }
        }

        // Must come before recordedEvents(), which sees only what has reached the store on disk.
        MobclickAgent.onKillProcess(app);
        System.out.println("Umeng events: " + recordedEvents(app));
    }

    private void call(String[] words) {
        String name = words[0];
        // Everything after the name is an argument. A bare name gives an empty array, so only
        // zero-parameter methods match it.
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        boolean bridge = name.startsWith("UnityBridge.");
        Class<?> owner = bridge ? UnityBridge.class : buddyApi.class;
        // For example, "UnityBridge.getDeviceId" becomes method getDeviceId on UnityBridge with a
        // null target, so only static methods qualify.
        String methodName = bridge ? name.substring("UnityBridge.".length()) : name;

        String clipBefore = clipText();
        int toastsBefore = ShadowToast.shownToastCount();
        try {
            Object result = invoke(owner, bridge ? null : buddyApi.Instance, methodName, args);
            // Idling before printing lets posted toasts and activity starts happen, so the checks
            // below see them.
            idle();
            System.out.println(String.join(" ", words) + " -> " + show(result));
        } catch (InvocationTargetException e) {
            // The method's own exception is unwrapped from the reflection wrapper.
            System.out.println(String.join(" ", words) + " -> threw " + e.getCause());
        } catch (Exception e) {
            // Other failures, such as NoSuchMethodException from invoke(), are printed whole.
            System.out.println(String.join(" ", words) + " -> " + e);
        }
        if (ShadowToast.shownToastCount() > toastsBefore) {
            // Only the latest toast is printed, even if the call showed several.
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Drains the whole queue of started activities. The component is shown only for explicit
        // intents.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("  started: " + started.getAction() + " " + started.getDataString()
                    + (started.getComponent() == null ? "" : " in " + started.getComponent().flattenToShortString()));
        }
        String clipAfter = clipText();
        // Objects.equals covers an empty clipboard, which clipText() reports as null.
        if (!Objects.equals(clipBefore, clipAfter)) {
            System.out.println("  clipboard: " + clipAfter);
        }
    }

    /**
     * Takes the first method of that name and arity whose parameters the arguments convert to,
     * trying the ones with number parameters first, as a typed call from the game would pick them.
     */
    private static Object invoke(Class<?> owner, Object target, String name, String[] args) throws Exception {
        // A method matches on name and on exact parameter count. Without a target, only static
        // methods are kept.
        List<Method> candidates = new ArrayList<>();
        for (Method method : owner.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length
                    && (target != null || Modifier.isStatic(method.getModifiers()))) {
                candidates.add(method);
            }
        }
        // The sort is stable, with the fewest String parameters first. For f(int) and f(String),
        // "5" reaches f(int) as 5, while "x" fails to parse and falls through to f(String). A Map
        // parameter counts as non-String and always converts, so f(Map) is tried before f(String).
        candidates.sort(Comparator.comparingLong(method ->
                Arrays.stream(method.getParameterTypes()).filter(type -> type == String.class).count()));
        for (Method method : candidates) {
            Object[] values = convert(method.getParameterTypes(), args);
            if (values != null) {
                Object result = method.invoke(target, values);
                // A void method yields "done", so it prints differently from a method that returns
                // null.
                return method.getReturnType() == void.class ? "done" : result;
            }
        }
        // Reached when nothing matched or no candidate's parameters could take the arguments.
        throw new NoSuchMethodException(name + " with " + args.length + " argument(s)");
    }

    /**
     * Returns null as "does not fit", either for a parameter type other than String, int, double
     * or Map, or for a number that fails to parse. Double.parseDouble also accepts forms such as
     * "1e3" and "NaN".
     */
    private static Object[] convert(Class<?>[] types, String[] args) {
        Object[] values = new Object[args.length];
        try {
            for (int i = 0; i < args.length; i++) {
                if (types[i] == String.class) {
                    values[i] = args[i];
                } else if (types[i] == int.class) {
                    values[i] = Integer.parseInt(args[i]);
                } else if (types[i] == double.class) {
                    values[i] = Double.parseDouble(args[i]);
                } else if (types[i] == Map.class) {
                    Map<String, String> map = new HashMap<>();
                    for (String pair : args[i].split("&")) {
                        // The split is limited to 2, so "a=1=2" maps a to "1=2", and "b" alone
                        // maps b to "". A repeated key keeps its last value, and the HashMap does
                        // not keep the pair order.
                        String[] keyValue = pair.split("=", 2);
                        map.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
                    }
                    values[i] = map;
                } else {
                    return null;
                }
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return values;
    }

    private static String show(Object result) {
        // Arrays of objects, such as String[], print element by element. Primitive arrays are not
        // Object[] and fall through to toString().
        if (result instanceof Object[]) {
            return Arrays.toString((Object[]) result);
        }
        return result == null ? "null" : result.toString();
    }

    private String clipText() {
        ClipData clip = clipboard.getPrimaryClip();
        // Only the first item is read. An item whose text is null shows as the string "null".
        return clip == null ? null : String.valueOf(clip.getItemAt(0).getText());
    }

    private static void idle() {
        // Runs the tasks that are due now on the main looper. Work delayed into the future stays
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The event ids that Umeng keeps for upload, in table __et of its store ua.db, each once. */
    private static Set<String> recordedEvents(Context context) {
        // The LinkedHashSet keeps the first-seen order and drops repeated ids.
        Set<String> ids = new LinkedHashSet<>();
        File store = context.getDatabasePath("ua.db");
        if (!store.exists()) {
            // No store file means nothing was recorded, which gives an empty set.
            return ids;
        }
        // Opened read-only. Try-with-resources closes the cursor and then the database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(store.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT __e FROM __et", null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        }
        return ids;
    }
}
