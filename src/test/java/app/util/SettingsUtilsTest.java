/*
 * Checks SettingsUtils against the simulated application. Its preferences live in the static
 * prefs, which is reset before each test so values do not carry over between tests. Network names
 * come from whatever active network the connectivity manager is given. Printed.err collects what
 * the hidden-API helper writes.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norrivex.tycoon.buddy.Printed;
import com.norrivex.tycoon.buddy.buddyApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Preferences, the network type and the hidden API warning. */
@RunWith(RobolectricTestRunner.class)
public class SettingsUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshPreferences() {
        // Clearing the static field before each test means the next preference call starts again
        // from this test's application.
        SettingsUtils.prefs = null;
    }

    @Test
    public void preferencesKeepEachType() {
        SettingsUtils.setStringPref(app, "s", "text");
        SettingsUtils.setIntPref(app, "i", 7);
        // 1L << 40 is 1099511627776, beyond the int range, so a long that was cut short would
        // fail.
        SettingsUtils.setLongPref(app, "l", 1L << 40);
        SettingsUtils.setFloatPref(app, "f", 1.5f);
        SettingsUtils.setBooleanPref(app, "b", true);
        assertEquals("text", SettingsUtils.getStringPref(app, "s", ""));
        assertEquals(7, SettingsUtils.getIntPref(app, "i", 0));
        assertEquals(1L << 40, SettingsUtils.getLongPref(app, "l", 0L));
        assertEquals(1.5f, SettingsUtils.getFloatPref(app, "f", 0f), 0f);
        assertTrue(SettingsUtils.getBooleanPref(app, "b", false));

        SettingsUtils.setStringPref(app, AppBridge.firebaseTokenKey, "token-1");
        buddyApi.Instance.mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // buddy_getFirebaseToken reads the same preference key once mActivity is set.
        assertEquals("token-1", buddyApi.Instance.buddy_getFirebaseToken());
    }

    @Test
    public void preferencesWithoutAContextGiveTheDefault() {
        // With no context, the write is dropped and every read returns its default.
        SettingsUtils.setStringPref(null, "s", "text");
        assertEquals("none", SettingsUtils.getStringPref(null, "s", "none"));
        assertEquals(3, SettingsUtils.getIntPref(null, "i", 3));
        assertEquals(4L, SettingsUtils.getLongPref(null, "l", 4L));
        assertEquals(0.5f, SettingsUtils.getFloatPref(null, "f", 0.5f), 0f);
        assertFalse(SettingsUtils.getBooleanPref(null, "b", false));
        // Even with a real context the key is absent, which shows that the null-context write
        // stored nothing.
        assertEquals("none", SettingsUtils.getStringPref(app, "s", "none"));
    }

    @Test
    public void networkTypeNamesTheActiveNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("wifi", SettingsUtils.getNetworkType(app));

        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setActiveNetworkInfo(mobile);
        // A mobile network without extra info is "unknown".
        assertEquals("unknown", SettingsUtils.getNetworkType(app));
        shadowOf(mobile).setExtraInfo("internet\u00b7carrier ");
        // The extra info is cleaned: the middle dot becomes a space and the trailing space is
        // trimmed.
        assertEquals("internet carrier", SettingsUtils.getNetworkType(app));

        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("unknown", SettingsUtils.getNetworkType(app));
        // A null context gives "", not "unknown".
        assertEquals("", SettingsUtils.getNetworkType(null));
    }

    /** Android 9's warning flag is gone from this platform: the failure is printed, not thrown. */
    @Test
    public void hiddenApiWarningFailureIsPrinted() throws Exception {
        String printed = Printed.err(SettingsUtils::disableHiddenApiWarning);
        // The printed text is the failure message, so a mismatch shows what was actually written.
        assertTrue(printed, printed.contains("NoSuchFieldException: mHiddenApiWarningShown"));
    }
}
