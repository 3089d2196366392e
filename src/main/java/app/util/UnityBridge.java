/*
 * Static helpers that link the app and the Unity player, mostly acting on AppBridge.MAIN_ACTIVITY.
 * They open URLs, read version, device, locale and signing-certificate data, run network and root
 * checks, and show toasts and clipboard copies. sendUnityMessage and getUnityActivity reach
 * UnityPlayer by reflection, so this class compiles without Unity on the classpath. MAIN_ACTIVITY
 * must be set through AppBridge.init before the methods that dereference it are called.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.ut.device.UTDevice;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Locale;

public class UnityBridge {
    public static String TAG = "game_log";

    public static void update(String downloadUrl) {
        openUrl(downloadUrl);
    }

    public static void logInfo(String message) {
        Logger.verboseWithTag(TAG, message);
    }

    /**
     * Returns {versionName, versionCode}. If the lookup throws, including when no activity is set,
     * it logs the error and returns {"", "0"}.
     */
    public static String[] getVersionInfo() {
        Activity activity = AppBridge.MAIN_ACTIVITY;
        String version = "";
        String versionCode = "0";
        int code = 0;
        try {
            PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version = pi.versionName;
            code = pi.versionCode;
            versionCode = String.valueOf(code);
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return new String[]{version, versionCode};
    }

    /**
     * Unlike OpenUrlTask, there is no resolveActivity check, so a URL with no handler throws
     * ActivityNotFoundException to the caller.
     */
    public static void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        AppBridge.MAIN_ACTIVITY.startActivity(intent);
    }

    /**
     * Index 1 is either String.valueOf of an int or the default "0", so parseInt gets a numeric
     * string; a failed lookup yields 0.
     */
    public static int getVersionCode() {
        String[] versionInfo = getVersionInfo();
        return Integer.parseInt(versionInfo[1]);
    }

    /**
     * The toast is posted to the UI thread, so this may be called from any thread.
     */
    public static void showToastOnUiThread(String message) {
        Activity activity = AppBridge.MAIN_ACTIVITY;
        activity.runOnUiThread(new ShowToastTask(message));
    }

    /**
     * Looks up UnityPlayer.UnitySendMessage by reflection and invokes it statically with the
     * object name, method name and string argument. If the class or a member is missing or the
     * call fails, the exception is printed and nothing is sent.
     */
    public static void sendUnityMessage(String gameObject, String methodName, String param) {
        try {
            Class classtype = Class.forName("com.unity3d.player.UnityPlayer");
            Field declaredField = classtype.getDeclaredField("currentActivity");

            Method method = classtype.getMethod("UnitySendMessage", String.class, String.class, String.class);

            method.invoke(null, gameObject, methodName, param);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns ANDROID_ID, or the fixed "CAN_NOT_GET_ANDROID_ID" marker when the value is empty or
     * the lookup throws, so callers never get null.
     */
    public static String getAndroidId() {
        String id;
        try {
            id = Settings.Secure.getString(AppBridge.MAIN_ACTIVITY.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                id = "CAN_NOT_GET_ANDROID_ID";
            }
        } catch (Exception e) {
            id = "CAN_NOT_GET_ANDROID_ID";
        }
        return id;
    }

    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        manufacturer = SettingsUtils.stripNonAscii(manufacturer);
        return manufacturer;
    }

    public static String getModel() {
        String model = Build.MODEL;
        model = SettingsUtils.stripNonAscii(model);
        return model;
    }

    /**
     * Computes the SHA-1 digest of the first signing certificate's encoded X.509 form and returns
     * it as Base64 without line wrapping. SHA-1 gives 20 bytes, so the result is 28 characters. It
     * returns an empty string when no activity is set and null if the digest step throws.
     */
    public static String hash() {
        Activity context = AppBridge.MAIN_ACTIVITY;
        if (context == null) {
            return "";
        }
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        android.content.pm.Signature[] signatures = packageInfo.signatures;
        byte[] cert = signatures[0].toByteArray();

        InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        X509Certificate certificate = null;
        try {
            certificate = (X509Certificate) cf.generateCertificate(input);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        String base64Digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] digest = md.digest(certificate.getEncoded());
            base64Digest = Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        return base64Digest;
    }

    public static boolean isOffline() {
        return false;
    }

    public static boolean isProxy() {
        return SettingsUtils.isProxy();
    }

    public static boolean isRoot() {
        return RootDetector.isDeviceRooted();
    }

    public static void flushEvents() {
    }

    public static void reportStart() {
    }

    public static void copyToClipboard(String text, String toast) {
        ShareUtils.copyToClipboard(AppBridge.MAIN_ACTIVITY, text, toast);
    }

    public static void putInt(String key, int value) {
    }

    public static void recordValue(String value) {
    }

    /**
     * Reads UnityPlayer's static currentActivity field reflectively, with setAccessible to allow
     * non-public access. It returns null if Unity isn't loaded, the field is missing or it holds
     * no activity.
     */
    public static Activity getUnityActivity() {

        try {

            Class clazz = Class.forName("com.unity3d.player.UnityPlayer");
            Field currentActivity = clazz.getDeclaredField("currentActivity");
            currentActivity.setAccessible(true);

            final Activity activity = (Activity) currentActivity.get(null);
            if (activity != null) {
                return activity;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void reportPause() {

    }

    public static void reportResume() {

    }

    public static void reportExit() {

    }

    /**
     * Any exception from DeviceIds.getDeviceId is printed, and the result becomes an empty string.
     */
    public static String getDeviceId() {
        try {
            return DeviceIds.getDeviceId(AppBridge.MAIN_ACTIVITY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isVpnConnected() {
        return SettingsUtils.isVpnConnected();
    }

    public static String getLocale() {
        // Uses the configuration's primary locale; toString gives forms such as "en_US".
        Locale current = AppBridge.MAIN_ACTIVITY.getResources().getConfiguration().locale;
        return current.toString();
    }

    public static void putString(String key, String value) {

    }

    public static void logDebug(String message) {
        Logger.debugWithTag(TAG, message);
    }

    public static String getNetworkType() {
        return SettingsUtils.getNetworkType(AppBridge.MAIN_ACTIVITY);
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static void onEvent(String eventId, String eventType) {

    }

    public static boolean isDebugMode() {
        return false;
    }

    public static Boolean hasLaunchIntent(String packageName) {
        return SettingsUtils.hasLaunchIntent(AppBridge.MAIN_ACTIVITY, packageName);
    }

    public static void reportStop() {

    }

    public static String getString(String key, String defaultValue) {
        return "";
    }

    public static void onEvent(String eventId) {
    }

    public static String getUtdid() {
        return UTDevice.getUtdid(AppBridge.MAIN_ACTIVITY);
    }

    /**
     * Gets version name with context.getPackageManager()
     *
     * @return version name
     */
    public static String getVersionName() {

        // Index 0 of getVersionInfo, which is an empty string when the package lookup failed.
        String[] versionInfo = getVersionInfo();
        String versionName = versionInfo[0];
        return versionName;
    }

    public static String getOsVersion() {
        return "";
    }

    public static boolean isDebug() {
        return false;
    }

    public static String channel() {
        return "";
    }

    public static boolean isTestMode() {
        return false;
    }

    public static String getChannelId() {
        return "";
    }

    public static void exit() {
    }
}
