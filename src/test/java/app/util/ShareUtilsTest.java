/*
 * Checks ShareUtils and UiHelper on a fresh activity, with an empty shot.png in the app's files
 * directory. Every share goes out through a chooser started for a result. sharedIntent() checks
 * that wrapper and hands back the inner intent, so each test only checks what was shared.
 * addShareTarget() makes a named package resolvable for ACTION_SEND of a given type.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Sharing, the loading dialog and toasts. */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;
    private File image;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        image = new File(app.getFilesDir(), "shot.png");
        // The file sits under getFilesDir(), inside the provider's root, so it can be shared. Its
        // content does not matter.
        assertTrue(image.createNewFile());
    }

    private void addShareTarget(String packageName, String type) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        // The target activity is named <package>.Share, which the explicit share is later checked
        // against.
        info.activityInfo.name = packageName + ".Share";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType(type), info);
    }

    /**
     * Each share must arrive wrapped in a chooser with the share request code and the title
     * "Tycoon Buddy". The intent inside is returned.
     */
    private Intent sharedIntent() {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ShareUtils.shareRequestCode, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        assertEquals("Tycoon Buddy", started.intent.getStringExtra(Intent.EXTRA_TITLE));
        return started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void textIsSharedThroughAChooserThenTheDelayRuns() {
        assertTrue(ShareUtils.shareText(activity, null, "Play with me"));
        Intent shared = sharedIntent();
        assertEquals("text/plain", shared.getType());
        assertEquals("Play with me", shared.getStringExtra(Intent.EXTRA_TEXT));

        // The delay is 3500 ms: still false after 3499 ms, and true after one more.
        assertFalse(ShareUtils.isDelayElapsed());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3499));
        assertFalse(ShareUtils.isDelayElapsed());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(ShareUtils.isDelayElapsed());
    }

    @Test
    public void imageIsSharedToAPackageOrAnyAppThroughTheFileProvider() {
        // A file in the files directory maps to this content URI under the provider authority, not
        // to a file: URI.
        Uri stream = Uri.parse("content://com.norrivex.tycoon.buddy.provider/files/shot.png");
        addShareTarget("com.example.chat", "image/*");
        assertTrue(ShareUtils.shareImage(activity, "com.example.chat", "Look", image.getPath()));
        Intent shared = sharedIntent();
        // Naming a package makes the inner intent explicit, aimed at that package's share
        // activity.
        assertEquals("com.example.chat.Share", shared.getComponent().getClassName());
        assertEquals("image/*", shared.getType());
        assertEquals(stream, shared.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Look", shared.getStringExtra(Intent.EXTRA_TEXT));

        // Without a package, the inner intent is a plain ACTION_SEND for any app.
        assertTrue(ShareUtils.shareImage(activity, null, "Look", image.getPath()));
        shared = sharedIntent();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("image/*", shared.getType());
        assertEquals(stream, shared.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void nothingIsSharedWithoutAnActivityAFileATargetOrAProviderRoot() throws Exception {
        assertFalse(ShareUtils.shareText(null, null, "x"));
        assertFalse(ShareUtils.shareImage(null, null, "x", image.getPath()));
        assertFalse(ShareUtils.shareImage(activity, null, "x", new File(app.getFilesDir(), "missing.png").getPath()));
        // An unknown target package makes both text and image shares fail.
        assertFalse(ShareUtils.shareText(activity, "com.example.none", "x"));
        assertFalse(ShareUtils.shareImage(activity, "com.example.none", "x", image.getPath()));
        File outside = File.createTempFile("outside", ".png");
        outside.deleteOnExit();
        // A temp file outside the files directory has no provider root, so it cannot be shared.
        assertFalse(ShareUtils.shareImage(activity, null, "x", outside.getPath()));
        // None of the failed shares started anything.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void loadingDialogAndToastShowUnlessTheActivityIsFinishing() {
        assertTrue(UiHelper.showLoadingDialog(activity).isShowing());
        UiHelper.showToast(activity, "Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        activity.finish();
        // Once the activity is finishing, the dialog is still returned but is not shown.
        assertFalse(UiHelper.showLoadingDialog(activity).isShowing());
        UiHelper.showToast(activity, "Late");
        // The count stays at 1: the toast for a finishing activity is dropped.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
