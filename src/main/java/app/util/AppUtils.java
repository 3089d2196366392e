/*
 * Static Android helpers: network checks through ConnectivityManager, Play Store details and
 * search intents, activity launches that swallow exceptions, lowercase hex and MD5 of strings,
 * byte arrays and files, package lookups, and reading a stream into a String. The MD5 helpers
 * share the one MessageDigest made in the static initializer and run under the class lock. The
 * market builders can call isNetworkAvailable first and return null when it is false.
 */
package app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class AppUtils {

    /**
     * isPlayStoreInstalled looks up this package, and both market builders pin their intent to an
     * activity of it when one resolves the intent.
     */
    public static final String playStorePackage = "com.android.vending";
    public static final String marketDetailsUrl = "market://details?id=";
    public static final String marketSearchUrl = "market://search?c=apps&q=";
    /**
     * Lowercase digits indexed by a nibble value 0..15, so every string from toHex is lowercase.
     */
    public static char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    /**
     * Stays null if MD5 is unavailable, and then every MD5 helper below throws
     * NullPointerException. Each helper below resets it first and holds the class lock while
     * hashing, so a hash covers only its own bytes.
     */
    public static MessageDigest md5Digest = null;

    static {
        try {
            md5Digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Before Lollipop only the Wi-Fi and mobile entries are checked, and either being connected
     * gives true. From Lollipop on, each network from getAllNetworks is checked, with no VPN
     * filter and no look at the active network, unlike isNetworkAvailable. A null
     * ConnectivityManager gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobileInfo == null) {
                    return wifiInfo.isConnected();
                }

                if (wifiInfo.isConnected()) {
                    return true;
                } else if (mobileInfo.isConnected()) {
                    return true;
                } else if (wifiInfo.isConnected() && mobileInfo.isConnected()) {
                    return true;
                } else if (wifiInfo.isConnected() && !mobileInfo.isConnected()) {
                    return true;

                } else if (!wifiInfo.isConnected() && mobileInfo.isConnected()) {
                    return true;
                } else if (!wifiInfo.isConnected() && !mobileInfo.isConnected()) {
                    return false;

                }
            }
        } else {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {

                Network[] networks = cm.getAllNetworks();
                for (int i = 0; i < networks.length; i++) {
                    //获取ConnectivityManager对象对应的NetworkInfo对象
                    NetworkInfo networkInfo = cm.getNetworkInfo(networks[i]);

                    if (networkInfo.isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    public static boolean isPlayStoreInstalled(Context context) {
        return isPackageInstalled(context, playStorePackage);
    }

    /**
     * A null intent does nothing, and any exception from the launch, such as no matching activity,
     * is caught and dropped, so the caller gets no sign of failure.
     */
    public static void startActivityForResultSafely(Activity context, Intent intent, int requestCode) {
        if (intent == null) {
            return;
        }
        try {
            context.startActivityForResult(intent, requestCode);
        } catch (Exception e) {

        }
    }


    public static void startActivitySafely(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }


    /**
     * With needNetwork set, returns null whenever isNetworkAvailable is false. A null or empty
     * targetPackage opens this app's own details page.
     */
    public static Intent createMarketDetailsIntent(Context context, String targetPackage,
                                                   boolean needNetwork) {
        if (needNetwork && !isNetworkAvailable(context)) {
            return null;
        }
        String packageName = context.getPackageName();
        // The first four characters are dropped and dots become underscores to form the utm_source
        // value: com.example.app gives example_app. Names of four characters or fewer are kept
        // whole.
        if (packageName.length() > 4) {
            packageName = packageName.substring(4, packageName.length());
        }
        packageName = packageName.replace('.', '_');
        String ref;
        if (TextUtils.isEmpty(targetPackage)) {
            ref = context.getPackageName();
        } else {
            ref = targetPackage + '&' + "referrer=" + "utm_source%3D" + packageName;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketDetailsUrl + ref));
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED;

        intent.setFlags(flags);

        // If an activity of the Play Store resolves the intent, the intent is pinned to it;
        // otherwise it stays implicit and any market handler may open it.
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> handlerList = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo info : handlerList) {
            if (TextUtils.equals(info.activityInfo.applicationInfo.packageName, playStorePackage)) {
                ComponentName component = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                intent.setComponent(component);
                break;
            }
        }

        return intent;
    }


    // Market Search Intent
    public static Intent createMarketSearchIntent(Context context, String search,
                                                  boolean needNetwork) {
        if (needNetwork && !isNetworkAvailable(context)) {
            return null;
        }

        // The search text is appended without URL encoding, so spaces or & reach Uri.parse
        // unchanged; network check and Play Store pinning work as in createMarketDetailsIntent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketSearchUrl + search));
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED;

        intent.setFlags(flags);

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> handlerList = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo info : handlerList) {
            if (TextUtils.equals(info.activityInfo.applicationInfo.packageName, playStorePackage)) {
                ComponentName component = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                intent.setComponent(component);
                break;
            }
        }

        return intent;
    }

    public static void appendHexByte(byte b, StringBuffer buf) {
        // Masking before the shift keeps the index in 0..15 for negative bytes: (byte) 0xAB, which
        // is -85, gives 0xA0 >> 4 = 10 and 0xB = 11, so "ab".
        char c0 = hexDigits[(b & 0xF0) >> 4];
        char c1 = hexDigits[b & 0xF];
        buf.append(c0);
        buf.append(c1);
    }

    /**
     * Two chars per byte from offset for length bytes; a range past the end of b throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String toHex(byte[] b, int offset, int length) {
        StringBuffer hexString = new StringBuffer(length * 2);
        for (int i = offset; i < offset + length; i++) {
            appendHexByte(b[i], hexString);
        }
        return hexString.toString();

    }


    public static String toHexString(byte[] b) {
        return toHex(b, 0, b.length);
    }

    public static String getMD5String(String s) {
        // Uses the platform default charset; an MD5 digest is 16 bytes, so the result is 32 hex
        // chars.
        return getMD5String(s.getBytes());
    }

    public static synchronized String getMD5String(byte[] bytes) {
        md5Digest.reset();
        md5Digest.update(bytes);
        return toHexString(md5Digest.digest());
    }

    /**
     * Streams the file through the shared digest in 1024-byte chunks; a missing file throws from
     * the FileInputStream constructor, and once the stream is open the finally closes it on every
     * path.
     */
    public static synchronized String computeFileMd5(File file) throws IOException {
        md5Digest.reset();
        FileInputStream fis = new FileInputStream(file);
        byte[] buffer = new byte[1024];
        int length;
        try {
            while ((length = fis.read(buffer)) > 0) {
                md5Digest.update(buffer, 0, length);
            }
        } finally {
            fis.close();
        }
        return toHexString(md5Digest.digest());
    }

    public static boolean isMd5Match(String filePath, String expectedMd5) {
        try {
            // String.equals is case-sensitive, so expectedMd5 must be lowercase hex to match; any
            // IOException, including a missing file, or a null expectedMd5 gives false.
            return computeFileMd5(new File(filePath)).equals(expectedMd5);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns true only if there is a non-null, available active network and also at least one
     * network in the full list that is CONNECTED. VPN networks are skipped.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isNetworkAvailable(Context context) {
        // A null context, null ConnectivityManager, no active network or an unavailable active
        // network each give false before any list is scanned.
        if (context == null) {
            return false;
        } else {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            } else {
                NetworkInfo activeNet = cm.getActiveNetworkInfo();
                if (activeNet == null) {
                    return false;
                } else if (!activeNet.isAvailable()) {
                    return false;
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Network[] networks = cm.getAllNetworks();
                        NetworkInfo networkInfo;
                        for (Network network : networks) {
                            networkInfo = cm.getNetworkInfo(network);
                            if (networkInfo != null && networkInfo.getType() != ConnectivityManager.TYPE_VPN && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                                return true;
                            }
                        }
                    } else {
                        // Before Lollipop the older API is used, with no type filter; a null array
                        // gives false.
                        NetworkInfo[] info = cm.getAllNetworkInfo();
                        if (info == null) {
                            return false;
                        }

                        for (NetworkInfo networkInfo : info) {
                            if (networkInfo.isConnected()) {
                                return true;
                            }
                        }
                    }

                    return false;
                }
            }
        }
    }

    /**
     * Returns null when the package is not found, a resource is missing or a NullPointerException
     * is thrown; other exceptions propagate.
     */
    public static Context getPackageContext(Context context, String packageName) {
        Context pkgContext = null;
        try {
            pkgContext = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
        } catch (NullPointerException e) {
        } catch (PackageManager.NameNotFoundException e) {
        } catch (Resources.NotFoundException e) {
        }
        return pkgContext;
    }

    /**
     * 获取应用的首次安装时间
     *
     * @param context
     * @param packageName
     */

    public static long getFirstInstallTime(Context context, String packageName) {
        // The result is firstInstallTime in milliseconds since the epoch,
        // or 0 when the package is not installed.
        PackageInfo pkgInfo = null;
        try {
            PackageManager pkgManager = context.getPackageManager();
            pkgInfo = pkgManager.getPackageInfo(packageName, 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        long time = 0;
        if (pkgInfo != null) {
            time = pkgInfo.firstInstallTime;

        }
        return time;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {

        // No lookup for a null context or empty name; otherwise NameNotFoundException gives false.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException  e) {
            return false;
        }
    }

    public static Intent getMarketIntent(Context context, String packageName) {
        // Network check is on, so the result is null when isNetworkAvailable is false.
        return AppUtils.createMarketDetailsIntent(context, packageName, true);
    }

    /**
     * Reads the whole stream in the platform default charset, 1024 chars at a time; an IOException
     * stops reading and returns the text gathered so far. Closing the reader in finally also
     * closes the given stream.
     */
    public static String readStreamToString(InputStream in) {

        InputStreamReader streamReader = new InputStreamReader(in);
        BufferedReader reader = new BufferedReader(streamReader);
        char[] temp = new char[1024];
        int len = 0;
        StringBuilder build = new StringBuilder("");
        try {
            while ((len = reader.read(temp)) > 0) {
                build.append(temp, 0, len);
            }
        } catch (IOException e) {

        } finally {
            try {
                reader.close();
                streamReader.close();
            } catch (IOException e) {

            }
        }

        return build.toString();
    }
}
