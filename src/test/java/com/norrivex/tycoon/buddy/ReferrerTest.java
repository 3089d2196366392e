/*
 * Checks the install referrer end to end. A Play Store service is installed with a referrer, the
 * game starts, and the test reads what was printed to the game, what preferences hold and what
 * buddyApi returns. freshDevice resets the static state that ReferrerManager and SettingsUtils
 * keep, since static fields outlive a single test. The last test drives ReferrerStateListener
 * directly to check the reconnect and retry schedule.
 */
package com.norrivex.tycoon.buddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import app.launch.ReferrerManager;
import app.launch.ReferrerStateListener;
import app.util.AppBridge;
import app.util.SettingsUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.finsky.externalreferrer.GetInstallReferrerService;
import com.unity3d.player.UnityPlayer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The install referrer, from the Play Store stand-in to the game. */
@RunWith(RobolectricTestRunner.class)
public class ReferrerTest {

    private static final String REFERRER = "utm_source=ads&utm_medium=cpc&utm_campaign=spring";

    private final Application app = RuntimeEnvironment.getApplication();
    private final buddyApi api = buddyApi.Instance;

    @Before
    public void freshDevice() {
        // Dropping the cached preferences object and zeroing the handled flag and retry count lets
        // each test start as a first launch.
        SettingsUtils.prefs = null;
        ReferrerManager.referrerHandled = false;
        ReferrerManager.retryCount = 0;
    }

    /** The game binds its activity; what the referrer job sends to the game is returned. */
    private String gameStarts() throws Exception {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // init and the looper drain run inside the capture, so the text returned includes the
        // referrer job's message to the game.
        return Printed.out(() -> {
            api.init();
            shadowOf(Looper.getMainLooper()).idle();
        });
    }

    @Test
    public void referrerReachesTheGameOnce() throws Exception {
        GetInstallReferrerService.install(app, REFERRER, 1765000000L, 1765000060L);
        String printed = gameStarts();

        // Splitting on the message with limit -1 gives one more piece than there are matches, so
        // length - 1 counts the matches, and it must be exactly 1.
        assertEquals(printed, 1, printed.split("\\[Channel] sendAdwords " + REFERRER, -1).length - 1);
        assertEquals(REFERRER, SettingsUtils.getStringPref(app, AppBridge.adwordsReferrerKey, ""));
        assertEquals(REFERRER, api.buddy_getAdWords());
        assertTrue(ReferrerManager.referrerHandled);
        // buddy_clearAdWords empties the stored referrer, which buddy_getAdWords then gives as an
        // empty string.
        api.buddy_clearAdWords();
        assertEquals("", api.buddy_getAdWords());
    }

    @Test
    public void storedReferrerIsCappedAndTheListenerHearsOnlyTheFirst() throws Exception {
        // 49 + 13 + 1100 = 1162 characters, past the 1024-character cap; one non-zero timestamp,
        // the click time, is enough for the referrer to be handled.
        String longReferrer = REFERRER + "&utm_content=" + "x".repeat(1100);
        GetInstallReferrerService.install(app, longReferrer, 1765000000L, 0L);
        String printed = gameStarts();

        assertEquals(longReferrer.substring(0, 1024), api.buddy_getAdWords());
        // The game is told the capped value too: the match has to end at the line break, so
        // nothing past 1024 characters was sent.
        assertTrue(printed, printed.contains("sendAdwords " + longReferrer.substring(0, 1024) + "\n"));
        // The listener is cleared once the first referrer has been delivered.
        assertNull(AppBridge.adwordsListener);

        // A later processReferrer call still overwrites the stored referrer but prints nothing,
        // since no listener is left.
        printed = Printed.out(() ->
                ReferrerManager.processReferrer(ReferrerManager.getInstance(), app, "utm_source=later"));
        assertEquals("utm_source=later", api.buddy_getAdWords());
        assertEquals("", printed);
    }

    @Test
    public void referrerWithoutTimestampsOrUrlIsNotHandled() throws Exception {
        // Both timestamps zero, or an empty referrer, and the job sends nothing to the game.
        GetInstallReferrerService.install(app, REFERRER, 0L, 0L);
        assertEquals("", gameStarts());
        GetInstallReferrerService.install(app, "", 1765000000L, 1765000060L);
        assertEquals("", gameStarts());

        assertFalse(ReferrerManager.referrerHandled);
        assertEquals("", api.buddy_getAdWords());
    }

    @Test
    public void disconnectsRetryAtOnceThenLaterThenStop() {
        ReferrerManager manager = ReferrerManager.getInstance();
        manager.init(app);
        // The listener is built by hand so that disconnects can be raised directly.
        ReferrerStateListener listener = new ReferrerStateListener(manager, app);

        InstallReferrerClient before = manager.client;
        // The first disconnect reconnects at once: retryCount becomes 1 and a new client replaces
        // the old one.
        listener.onInstallReferrerServiceDisconnected();
        assertEquals(1, ReferrerManager.retryCount);
        assertNotSame(before, manager.client);

        // At count 100 the reconnect is deferred: the client stays the same until the main looper
        // has run three minutes ahead.
        ReferrerManager.retryCount = 100;
        before = manager.client;
        listener.onInstallReferrerServiceDisconnected();
        assertEquals(101, ReferrerManager.retryCount);
        assertSame(before, manager.client);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertNotSame(before, manager.client);

        // At 119 no retry is scheduled: retryRunnable is null, and the client taken after the
        // disconnect is still in place three minutes later.
        ReferrerManager.retryCount = 119;
        listener.onInstallReferrerServiceDisconnected();
        before = manager.client;
        assertNull(manager.retryRunnable);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertSame(before, manager.client);
    }
}
