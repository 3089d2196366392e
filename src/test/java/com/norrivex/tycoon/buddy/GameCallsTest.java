/*
 * Exercises buddyApi's game-facing calls under Robolectric after the same start the game makes:
 * before every test, a fresh activity becomes UnityPlayer.currentActivity and init binds to it.
 * Each test shapes the simulated device through Robolectric shadows, such as settings, build
 * fields, the package manager, telephony and connectivity. It then checks a call's answer, the
 * intent the bound activity started, the clipboard, the latest toast, or the lines printed to
 * System.out. goOffline is shared by the store and network tests.
 */
package com.norrivex.tycoon.buddy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import app.util.AppBridge;
import app.util.UnityBridge;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/** The game's calls, through buddyApi as the game makes them after init. */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {

    /**
     * Signing certificate bytes in Base64, which deviceAndAppFacts installs as the app's only
     * signature; the expected buddy_hash value is derived from them.
     */
    private static final String CERTIFICATE = "MIIBdjCCAR2gAwIBAgIUfg2keZ3rHlHzyxTqnVJFgAq0GEwwCgYIKoZIzj0EAwIwEDEOMAwGA1UEAwwFYnVkZHkwIBcNMjYxMjE2MDMzNTIzWhgPMjEyNjExMjIwMzM1MjNaMBAxDjAMBgNVBAMMBWJ1ZGR5MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEYbITSjqV5x0KOgtMNS/N/shODiTzZMkw7FBSvuUFfyZzHI/vtQUgJkpNbZLewVemCxCYKiH/lbECTAQtAdu4h6NTMFEwHQYDVR0OBBYEFOmT02vFcvsg9vPmTK3ISMCF33FkMB8GA1UdIwQYMBaAFOmT02vFcvsg9vPmTK3ISMCF33FkMA8GA1UdEwEB/wQFMAMBAf8wCgYIKoZIzj0EAwIDRwAwRAIgChzf652gcTF5qG3r0dwHB0hTZf7D5tesvCA1nmCJGcgCIATC8BSpB3jsTrpsru9Cf3WuGFbeuGl+8RLtH/d+4wyk";

    private final Application app = RuntimeEnvironment.getApplication();
    private final buddyApi api = buddyApi.Instance;
    /**
     * The activity bound in gameStarts; tests read the intents started through it from its shadow.
     */
    private Activity activity;

    @Before
    public void gameStarts() {
        // setup takes the activity through create, start and resume, as a running game activity
        // would be.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        api.init();
    }

    /**
     * Reports a package other than the app's, which gives init(Activity) a mismatch to reject.
     */
    private static class ForeignActivity extends Activity {
        @Override
        public String getPackageName() {
            return "com.other.game";
        }
    }

    @Test
    public void bindingChecksThePackageAndNeedsAUnityActivity() {
        // Cleared first so that the next assertion shows the rejected init set no context.
        api.mContext = null;
        assertThrows(IllegalStateException.class, () -> api.init(new ForeignActivity()));
        assertNull(api.mContext);

        // With no Unity activity, the no-argument init keeps the earlier mActivity and still sets
        // no context.
        UnityPlayer.currentActivity = null;
        api.mActivity = activity;
        api.init();
        assertEquals(activity, api.mActivity);
        assertNull(api.mContext);

        // Once a Unity activity exists, init binds the application, not the activity, as mContext
        // and publishes the activity as AppBridge.MAIN_ACTIVITY.
        UnityPlayer.currentActivity = activity;
        api.init();
        assertEquals(app, api.mContext);
        assertEquals(activity, AppBridge.MAIN_ACTIVITY);
    }

    @Test
    public void deviceAndAppFacts() {
        // buddy_aid gives the ANDROID_ID setting exactly as stored.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // The expected "Pixel  8" shows how the model is cleaned: the ™ becomes a space next to
        // the existing one, and the trailing space is dropped.
        ShadowBuild.setModel("Pixel\u2122 8 ");
        // Replaces the package's signatures with the single certificate above, which buddy_hash
        // reads.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(Base64.decode(CERTIFICATE, Base64.DEFAULT))};
        // TelephonyManager's device id needs READ_PHONE_STATE, so it is granted before
        // UnityBridge.getDeviceId reads it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");

        assertEquals("a1b2c3", api.buddy_aid());
        assertEquals("com.norrivex.tycoon.buddy", api.buddy_pg());
        // Version name and code come from the package info; getVersionInfo gives both as strings,
        // name first.
        assertEquals("1.0", api.buddy_ver());
        assertEquals(1, api.buddy_ver_code());
        assertArrayEquals(new String[]{"1.0", "1"}, UnityBridge.getVersionInfo());
        assertEquals("Pixel  8", api.buddy_dev_model());
        assertEquals(35, api.buddy_sdk_int());
        // Language and country follow the default locale, en_US on this device.
        assertEquals("en_US", api.buddy_lang());
        assertEquals("US", api.buddy_getCountry());
        assertEquals("PkPmxHDUxswjxlZrOtabP7rpx4E=", api.buddy_hash());
        assertEquals("356938035643809", UnityBridge.getDeviceId());
        // Only the length is checked, 24 characters.
        assertEquals(24, UnityBridge.getUtdid().length());
    }

    @Test
    public void environmentChecks() {
        // The simulated device starts with a connected network, no VPN and no proxy.
        assertTrue(api.buddy_isNetworkAvailable());
        assertFalse(api.buddy_isVPN());
        assertFalse(api.buddy_isProxy());
        // A set https.proxyHost property is enough for buddy_isProxy to report a proxy; the
        // finally clears it so later tests start without one.
        System.setProperty("https.proxyHost", "127.0.0.1");
        try {
            assertTrue(api.buddy_isProxy());
        } finally {
            System.clearProperty("https.proxyHost");
        }
        assertFalse(api.buddy_isRoot());
        // Build tags that include test-keys make buddy_isRoot true, even alongside release-keys.
        ShadowBuild.setTags("release-keys,test-keys");
        assertTrue(api.buddy_isRoot());

        // buddy_checkAppInstalled finds the package once one of its activities answers ACTION_MAIN
        // in CATEGORY_LAUNCHER.
        assertFalse(api.buddy_checkAppInstalled("com.example.game"));
        ComponentName main = new ComponentName("com.example.game", "com.example.game.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        assertTrue(api.buddy_checkAppInstalled("com.example.game"));
    }

    @Test
    public void copyPutsTheTextOnTheClipboardAndToastsTheOther() {
        // No looper idle is needed, so buddy_copy shows its toast at once, while buddy_toast below
        // posts its toast to the main looper.
        api.buddy_copy("ABC123", "Copied");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ABC123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toastShowsTheText() {
        api.buddy_toast("Hello");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webPageOpensOnlyWhenSomethingResolvesIt() {
        // Nothing on the device resolves an https VIEW intent yet, so buddy_openWebPage starts no
        // activity.
        api.buddy_openWebPage("https://example.com");
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A browser activity that takes https VIEW intents in the DEFAULT category, which implicit
        // starts require, makes the URL resolvable.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        api.buddy_openWebPage("https://example.com");
        assertEquals("https://example.com", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void storePageOpensAlwaysFromOpenAppAndOnlyOnlineFromGooglePlay() {
        // buddy_openApp opens the market URI for the package, with its referrer URL-encoded, so
        // utm_source=norrivex_tycoon_buddy travels as utm_source%3Dnorrivex_tycoon_buddy.
        api.buddy_openApp("com.example.game");
        assertEquals("market://details?id=com.example.game&referrer=utm_source%3Dnorrivex_tycoon_buddy",
                shadowOf(activity).getNextStartedActivity().getDataString());

        api.buddy_openAppInGooglePlayByPg("com.example.game");
        // getNextStartedActivity removes the intent it returns, so each check sees only the intent
        // started since the previous check.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        // Offline, buddy_openAppInGooglePlayByPg starts nothing, while buddy_openApp still starts
        // its VIEW intent.
        goOffline();
        api.buddy_openAppInGooglePlayByPg("com.example.game");
        assertNull(shadowOf(activity).getNextStartedActivity());
        api.buddy_openApp("com.example.game");
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void updateOpensTheDownloadUrl() {
        // Nothing resolves this https URL, yet the intent is started, so no resolve check gates
        // buddy_updateApp as one gates buddy_openWebPage.
        api.buddy_updateApp("https://example.com/game.apk");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/game.apk", started.getDataString());
    }

    @Test
    public void networkChangeIsToldToTheGame() throws Exception {
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // Idling the main looper inside the capture delivers the broadcast to the receiver that
        // init registered, so the game message is in the printed text.
        String printed = Printed.out(() -> {
            app.sendBroadcast(change);
            shadowOf(Looper.getMainLooper()).idle();
        });
        assertTrue(printed, printed.contains("[Channel] onNetworkChanged true"));

        goOffline();
        printed = Printed.out(() -> {
            app.sendBroadcast(change);
            shadowOf(Looper.getMainLooper()).idle();
        });
        // The message carries the availability at the moment of the broadcast: true while online,
        // false after goOffline.
        assertTrue(printed, printed.contains("[Channel] onNetworkChanged false"));
    }

    /**
     * Removes both the networks and the active network info, so code that checks either one sees
     * no connection.
     */
    private void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }
}
