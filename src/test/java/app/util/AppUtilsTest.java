/*
 * Checks AppUtils and SettingsUtils.hasLaunchIntent against simulated package, connectivity and
 * file state. installPlayStore() adds a package under the store's name whose activity answers
 * market: links. Each test starts from a fresh application, so a test that never installs the
 * store sees none. The store-intent tests show that a true flag requires the store, that the
 * referrer is derived from the caller's package, and that null intents are ignored.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** Hashing, store intents, package queries, network checks and stream reading. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /**
     * MD5 of the three bytes of "abc", as the lowercase hex string AppUtils produces.
     */
    private static final String ABC_MD5 = "900150983cd24fb0d6963f7d28e17f72";

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void installPlayStore() {
        PackageInfo store = new PackageInfo();
        store.packageName = AppUtils.playStorePackage;
        shadowOf(app.getPackageManager()).installPackage(store);
        // Without this VIEW filter for market: links, the store intents would have no activity to
        // resolve to.
        ComponentName storeActivity = new ComponentName(AppUtils.playStorePackage, "com.android.vending.AssetBrowserActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(storeActivity);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(storeActivity, filter);
    }

    @Test
    public void hashesStringsAndFiles() throws Exception {
        assertEquals(ABC_MD5, AppUtils.getMD5String("abc"));
        // Each byte becomes two lowercase digits with the leading zero kept: 0xA7, 0x05, 0xFF
        // gives "a705ff".
        assertEquals("a705ff", AppUtils.toHexString(new byte[]{(byte) 0xA7, 0x05, (byte) 0xFF}));

        File file = new File(app.getFilesDir(), "abc.txt");
        Files.write(file.toPath(), "abc".getBytes());
        assertEquals(ABC_MD5, AppUtils.computeFileMd5(file));
        assertTrue(AppUtils.isMd5Match(file.getPath(), ABC_MD5));
        // The expected sum here is the hash of the path string, not of the contents, so it must
        // not match.
        assertFalse(AppUtils.isMd5Match(file.getPath(), AppUtils.getMD5String(file.getPath())));
        // A missing file gives false rather than an exception.
        assertFalse(AppUtils.isMd5Match(new File(app.getFilesDir(), "missing").getPath(), ABC_MD5));
    }

    @Test
    public void storeIntentsOpenThePlayStore() {
        installPlayStore();
        Intent details = AppUtils.createMarketDetailsIntent(app, "com.example.game", true);
        // The referrer is utm_source=<own package without its first segment, dots turned to
        // underscores>, with "=" encoded as %3D: com.norrivex.tycoon.buddy gives
        // norrivex_tycoon_buddy.
        assertEquals("market://details?id=com.example.game&referrer=utm_source%3Dnorrivex_tycoon_buddy", details.getDataString());
        assertEquals(AppUtils.playStorePackage, details.getComponent().getPackageName());
        Intent search = AppUtils.createMarketSearchIntent(app, "tycoon", false);
        // A search becomes c=apps&q=<query>.
        assertEquals("market://search?c=apps&q=tycoon", search.getDataString());
        assertEquals(AppUtils.playStorePackage, search.getComponent().getPackageName());

        // A null intent is skipped without throwing and starts nothing.
        AppUtils.startActivitySafely(app, null);
        AppUtils.startActivityForResultSafely(activity, null, 7);
        assertNull(shadowOf(app).getNextStartedActivity());
        AppUtils.startActivitySafely(app, details);
        assertEquals(details, shadowOf(app).getNextStartedActivity());
        AppUtils.startActivityForResultSafely(activity, search, 7);
        // The request code reaches the started activity unchanged.
        assertEquals(7, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void storeIntentRules() {
        // A wrapper reporting another package shows the referrer coming from the caller's package:
        // com.example.app gives example_app.
        Context otherApp = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.example.app";
            }
        };
        Intent details = AppUtils.createMarketDetailsIntent(otherApp, "com.example.game", false);
        assertEquals("market://details?id=com.example.game&referrer=utm_source%3Dexample_app", details.getDataString());
        // With the flag false, the intent is left implicit.
        assertNull(details.getComponent());
        // An empty target falls back to the caller's own package, with no referrer appended.
        assertEquals("market://details?id=com.example.app", AppUtils.createMarketDetailsIntent(otherApp, "", false).getDataString());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The simulated device starts with a connected network.
        assertTrue(AppUtils.isNetworkConnected(app));
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(AppUtils.isNetworkConnected(app));
        int sdk = Build.VERSION.SDK_INT;
        // Pretends to run on API level 19 with only a disconnected Wi-Fi network, which must still
        // read as not connected. The finally block restores the real level for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
        try {
            shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
            assertFalse(AppUtils.isNetworkConnected(app));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // This test never installed the store, so each call asking for it yields null.
        assertNull(AppUtils.createMarketDetailsIntent(app, "com.example.game", true));
        assertNull(AppUtils.createMarketSearchIntent(app, "tycoon", true));
        assertNull(AppUtils.getMarketIntent(app, "com.example.game"));
    }

    @Test
    public void packageQueries() {
        assertFalse(AppUtils.isPlayStoreInstalled(app));
        installPlayStore();
        assertTrue(AppUtils.isPlayStoreInstalled(app));
        assertTrue(AppUtils.isPackageInstalled(app, app.getPackageName()));
        assertFalse(AppUtils.isPackageInstalled(app, "com.example.none"));
        // A null context or an empty package name gives false, not an exception.
        assertFalse(AppUtils.isPackageInstalled(null, app.getPackageName()));
        assertFalse(AppUtils.isPackageInstalled(app, ""));

        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.firstInstallTime = 1765000000000L;
        shadowOf(app.getPackageManager()).installPackage(game);
        assertEquals(1765000000000L, AppUtils.getFirstInstallTime(app, "com.example.game"));
        // An unknown package reports 0 instead of throwing.
        assertEquals(0L, AppUtils.getFirstInstallTime(app, "com.example.none"));

        assertEquals(app.getPackageName(), AppUtils.getPackageContext(app, app.getPackageName()).getPackageName());
        assertNull(AppUtils.getPackageContext(app, "com.example.none"));
        assertNull(AppUtils.getPackageContext(null, app.getPackageName()));

        // Being installed is not enough. A MAIN/LAUNCHER activity has to exist before
        // hasLaunchIntent is true.
        assertFalse(SettingsUtils.hasLaunchIntent(app, "com.example.game"));
        ComponentName main = new ComponentName("com.example.game", "com.example.game.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        assertTrue(SettingsUtils.hasLaunchIntent(app, "com.example.game"));
    }

    @Test
    public void readsAWholeStream() {
        // 1600 characters with a non-ASCII letter, encoded in the default charset, so the whole
        // stream must be read and decoded back intact.
        String text = "\u00e9t\u00e9 ".repeat(400);
        assertEquals(text, AppUtils.readStreamToString(new ByteArrayInputStream(text.getBytes(Charset.defaultCharset()))));
    }
}
