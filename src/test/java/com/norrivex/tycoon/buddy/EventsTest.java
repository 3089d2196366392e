/*
 * Drives the game's event calls through buddyApi.Instance and then reads Umeng's local database to
 * see which event ids were stored. A referrer is installed before init so that the referrer job
 * has a utm event to record. The main looper is drained after init so that work init posted has
 * run before events are sent.
 */
package com.norrivex.tycoon.buddy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.google.android.finsky.externalreferrer.GetInstallReferrerService;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Analytics events, as Umeng keeps them for upload once flushed. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final buddyApi api = buddyApi.Instance;

    private void gameStarts() {
        // init takes the game's activity from UnityPlayer.currentActivity, so this must be set
        // before the call; GameCallsTest shows init binds no context while it is null.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        api.init();
        // Runs what init posted to the main looper, so its effects exist before the first event.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The event ids in Umeng's store, after a flush as when the app's process ends. */
    private List<String> recordedEvents() {
        // Makes Umeng flush pending events into ua.db; without it the table may not yet hold this
        // test's events.
        MobclickAgent.onKillProcess(app);
        try (SQLiteDatabase store = SQLiteDatabase.openDatabase(app.getDatabasePath("ua.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY)) {
            // group_concat joins every __e value of __et with commas, so splitting on commas gives
            // one list entry per stored event, in table order.
            return Arrays.asList(DatabaseUtils.stringForQuery(store, "SELECT group_concat(__e) FROM __et", null).split(","));
        }
    }

    /**
     * One test: Umeng keeps the first application it was given for the whole process. The
     * game's four calls, init's os_arch and the referrer job's utm all end in Umeng's store.
     */
    @Test
    public void gameInitAndReferrerEventsReachUmeng() {
        // Installed before the game starts so that the referrer job finds a Play Store service;
        // both timestamps are non-zero, which ReferrerTest shows a referrer needs in order to be
        // handled.
        GetInstallReferrerService.install(app, "utm_source=ads&utm_medium=cpc", 1765000000L, 1765000060L);
        gameStarts();
        // One call of each event form: id only, id with a parameter, id with a value, and id with
        // a map.
        api.buddy_onEvent("level_up");
        api.buddy_onEventParam("shop", "open");
        api.buddy_onEventValue("coins", 5);
        api.buddy_onEvent("purchase", Collections.singletonMap("item", "sword"));

        List<String> events = recordedEvents();
        // containsAll ignores order and extra entries, such as os_arch, so startup events do not
        // disturb it; the list's text serves as the failure message.
        assertTrue(events.toString(), events.containsAll(Arrays.asList("level_up", "shop", "coins", "purchase")));
        assertTrue(events.toString(), events.contains("os_arch"));
        assertTrue(events.toString(), events.contains("utm"));
    }
}
