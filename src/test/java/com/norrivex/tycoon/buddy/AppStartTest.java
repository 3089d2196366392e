/*
 * Checks what starting the application does. It checks that App.instance holds the running
 * application, that Umeng reports itself initialised, and that the advertising ID ends up in
 * preferences under AppBridge.idfaKey. It also checks that the activity that started last becomes
 * AppBridge.MAIN_ACTIVITY.
 */
package com.norrivex.tycoon.buddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.util.AppBridge;
import app.util.SettingsUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartSetsUpTheModule() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.instance);
        assertTrue(UMConfigure.getInitStatus());

        // The advertising ID client used here keeps one ID per device and returns it on every
        // call, so this is the value the app read when it started.
        String expectedId = AdvertisingIdClient.getAdvertisingIdInfo(app).getId();
        // The ID may be stored some time after start, so this polls up to 100 times at 50 ms,
        // about five seconds, until the preference is non-empty; after that the assertion below
        // fails rather than waiting forever.
        for (int i = 0; i < 100 && SettingsUtils.getStringPref(app, AppBridge.idfaKey, "").isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(expectedId, SettingsUtils.getStringPref(app, AppBridge.idfaKey, ""));

        // Binds the module to an unrelated activity first, so the assertion below shows that
        // MAIN_ACTIVITY follows the activity that was set up last, not the one given to init.
        buddyApi.Instance.init(Robolectric.buildActivity(Activity.class).setup().get());
        Activity resumed = (Activity) Robolectric.buildActivity(AppBridge.mainActivityClass).setup().get();
        assertSame(resumed, AppBridge.MAIN_ACTIVITY);
    }
}
