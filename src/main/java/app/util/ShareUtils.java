/*
 * Shares text or an image through the system chooser, aimed at one app when a package name is
 * given, and copies text to the clipboard. After each launched share, resetShareState clears
 * delayElapsed and posts a ResetFlagTask 3500 ms later on the shared handler, so isDelayElapsed
 * turns true once that time has passed. The static fields runnable, handler and delayElapsed hold
 * this timer state for every caller.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.norrivex.tycoon.buddy.lib.R;

import java.io.File;
import java.util.List;

public class ShareUtils {
    public static final String facebookPackage = "com.facebook.katana";
    public static final String whatsappPackage = "com.whatsapp";
    public static final int shareRequestCode = 10;
    public static final int secondaryRequestCode = 11;
    public static final String plainTextMimeType = "text/plain";
    public static final String imageMimeType = "image/*";
    /**
     * False from class load and right after each share; only ResetFlagTask sets it true.
     */
    public static boolean delayElapsed;
    public static Thread workerThread;
    public static Runnable runnable;
    /**
     * The no-argument Handler binds to the Looper of the thread that loads this class, so that
     * thread must have one.
     */
    public static final Handler handler = new Handler();

    public static boolean isDelayElapsed() {
        return delayElapsed;
    }

    /**
     * Removing the pending task first restarts the window instead of stacking tasks: shares at 0
     * ms and 2000 ms set the flag at 5500 ms.
     */
    public static void scheduleReset() {
        recycle();
        runnable = new ResetFlagTask();
        handler.postDelayed(runnable, 3500);
    }

    /**
     * Returns false for a null context or when the given package has no share activity; a null
     * packageName uses a generic text intent. The chooser result returns under shareRequestCode.
     */
    public static boolean shareText(final Activity context, String packageName, final String shareText) {
        if (context == null) {
            return false;
        }

        Intent shareIntent;
        if (packageName != null) {
            shareIntent = createShareIntentForPackage(context, packageName);
        } else {
            shareIntent = createShareIntent(context, ShareUtils.plainTextMimeType);
        }

        if (shareIntent == null) {
            return false;
        }

        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);

        context.startActivityForResult(Intent.createChooser(shareIntent, context.getText(R.string.app_name)), shareRequestCode);
        resetShareState(context);
        return true;
    }

    public static void resetShareState(Activity context) {

        delayElapsed = false;
        scheduleReset();
    }

    public static void copyToClipboard(Context context, String text, String toast) {
        // The toast shows only when a clipboard service exists and toast is non-empty.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            if (!TextUtils.isEmpty(toast)) {
                Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static Intent createShareIntent(Context context, String type) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(type);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TITLE, context.getString(R.string.app_name));
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return shareIntent;
    }

    /**
     * Image handlers are listed before text handlers, so the first matching activity of the
     * package in that order is pinned. Facebook gets a fresh text intent; other packages a copy of
     * the text intent. Returns null when no activity of the package matches.
     */
    public static Intent createShareIntentForPackage(Context context, String packageName) {

        Intent shareIntent = createShareIntent(context, ShareUtils.plainTextMimeType);
        List<ResolveInfo> textList = context.getPackageManager().queryIntentActivities(shareIntent, 0);
        Intent imageShareIntent = createShareIntent(context, ShareUtils.imageMimeType);
        List<ResolveInfo> imageList = context.getPackageManager().queryIntentActivities(imageShareIntent, 0);
        imageList.addAll(textList);
        for (ResolveInfo info : imageList) {
            ActivityInfo activityInfo = info.activityInfo;
            if (TextUtils.equals(packageName, activityInfo.packageName)) {
                Intent intent = null;

                if (TextUtils.equals(packageName, facebookPackage)) {
                    intent = createShareIntent(context, ShareUtils.plainTextMimeType);
                } else {
                    intent = new Intent(shareIntent);
                }
                ComponentName component = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                intent.setComponent(component);
                return intent;
            }
        }
        return null;
    }

    /**
     * Cancels a pending reset without rescheduling, so delayElapsed keeps its current value.
     */
    public static void recycle() {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
            runnable = null;
        }
    }

    /**
     * Returns false on a null context, an empty path, a missing file or a Uri that cannot be
     * built.
     */
    public static boolean shareImage(final Activity context, String packageName, final String shareText, String filePath) {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }

        Log.v("funnyshare", "shareUtils img路径： " + file.getAbsolutePath());
        Uri uri = null;
        try {
            // From Android N a FileProvider Uri with authority <package>.provider is used; any
            // exception here is swallowed and leaves uri null, so the method returns false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String authority = context.getPackageName() + ".provider";
                uri = FileProvider.getUriForFile(context, authority, file);
            } else {
                uri = Uri.fromFile(file);
            }

        } catch (Exception e) {
        }
        if (uri == null) {
            Log.v("funnyshare", "shareUtils img路径： " + "=null");
            return false;
        }
        Intent shareIntent;
        if (packageName != null) {
            shareIntent = createShareIntentForPackage(context, packageName);
        } else {
            shareIntent = createShareIntent(context, ShareUtils.imageMimeType);
        }

        if (shareIntent == null) {
            return false;
        }
        // The targeted intent comes back typed text/plain, so the type is set to images here.
        shareIntent.setType(ShareUtils.imageMimeType);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        if (!TextUtils.isEmpty(shareText)) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        }

        context.startActivityForResult(Intent.createChooser(shareIntent, context.getText(R.string.app_name)), shareRequestCode);
        resetShareState(context);
        return true;
    }


}
