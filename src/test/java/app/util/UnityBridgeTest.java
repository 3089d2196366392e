/*
 * Checks that logging depends on the static Logger.DEBUG flag and that UnityBridge routes messages
 * through UnityPlayer. The flag is reset after every test so others start quiet. The Unity test
 * reads UnityPlayer.currentActivity and captures what sendUnityMessage prints.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norrivex.tycoon.buddy.Printed;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Logging and the messages to and from Unity. */
@RunWith(RobolectricTestRunner.class)
public class UnityBridgeTest {

    @After
    public void quiet() {
        // The flag is static, so leaving it on would leak verbose logs into later tests.
        Logger.DEBUG = false;
    }

    @Test
    public void logsOnlyWhenDebugging() {
        UnityBridge.logInfo("info");
        UnityBridge.logDebug("debug");
        Logger.error("error");
        Logger.verbose("verbose");
        // With DEBUG off, none of the four messages is logged.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(item -> item.msg.matches("info|debug|error|verbose")));

        Logger.DEBUG = true;
        UnityBridge.logInfo("info");
        UnityBridge.logDebug("debug");
        Logger.error("error");
        Logger.verbose("verbose");
        // The info and debug messages go under UnityBridge.TAG, the error goes under an empty tag,
        // and the verbose message goes under Logger.TAG.
        assertEquals(2, ShadowLog.getLogsForTag(UnityBridge.TAG).size());
        assertEquals("error", ShadowLog.getLogsForTag("").get(0).msg);
        assertEquals("verbose", ShadowLog.getLogsForTag(Logger.TAG).get(0).msg);
    }

    @Test
    public void messagesReachUnityAndItsActivityIsRead() throws Exception {
        UnityPlayer.currentActivity = null;
        assertNull(UnityBridge.getUnityActivity());
        // The activity is only built, not set up. getUnityActivity returns whatever
        // currentActivity holds.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        UnityPlayer.currentActivity = activity;
        assertSame(activity, UnityBridge.getUnityActivity());

        // The message is printed as object, method and argument separated by spaces.
        assertEquals("UnitySendMessage: Player onScore 42\n",
                Printed.out(() -> UnityBridge.sendUnityMessage("Player", "onScore", "42")));
    }
}
