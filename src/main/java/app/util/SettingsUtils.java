package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Properties;

public class SettingsUtils {

    public static SharedPreferences prefs;

    public static String stripNonAscii(String originalString) {

        if (TextUtils.isEmpty(originalString)) {
            return "";
        }

        String replacedString = originalString.replaceAll("[^\\u0000-\\u007F]", " ");
        return replacedString.trim();
    }

    public static void disableHiddenApiWarning() {
        try {
            Class<?> aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String getNetworkType(Context context) {
        if (context == null) {
            return "";
        }

        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return "";
        }

        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                String extraInfo = activeNetworkInfo.getExtraInfo();
                if (extraInfo != null) {
                    extraInfo = stripNonAscii(extraInfo);
                }
                return TextUtils.isEmpty(extraInfo) ? "unknown" : extraInfo;
            } else {
                return "unknown";
            }
        } else {
            return "unknown";
        }
    }


    public static float getFloatPref(Context context, String key, float defValue) {
        if (context == null) {
            return defValue;
        }

        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        return prefs.getFloat(key, defValue);

    }

    public static void setFloatPref(Context context, String key, float value) {
        if (context == null) {
            return;
        }

        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        prefs.edit().putFloat(key, value).commit();
    }

    public static void setLongPref(Context context, String key, long value) {

        if (context == null) {
            return;
        }

        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        prefs.edit().putLong(key, value).commit();
    }

    public static void setIntPref(Context context, String key, int value) {
        if (context == null) {
            return;
        }

        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        prefs.edit().putInt(key, value).commit();
    }

    public static int dpToPx(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(dpValue * scale);
    }

    public static void setBooleanPref(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }

        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        prefs.edit().putBoolean(key, value).commit();
    }

    public static String getStringPref(Context context, String key, String defValue) {
        if (context == null) {
            return defValue;
        }

        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        return prefs.getString(key, defValue);

    }

    public static void setStringPref(Context context, String key, String value) {
        if (context ==null){
            return;
        }
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        prefs.edit().putString(key, value).commit();
    }

    public static boolean isProxy() {
        Properties prop = System.getProperties();
        String httphost = prop.getProperty("http.proxyHost"); // 检测http是否使用了http代理
        String httpshost = prop.getProperty("https.proxyHost"); // 检测https是否使用了http代理
        String ftphost = prop.getProperty("ftp.proxyHost");     // 检测ftp是否使用了http代理
        String sockshost = prop.getProperty("socksProxyHost"); // 检测是否使用了socks代理
        return httphost != null || httpshost != null || ftphost != null || sockshost != null;
    }

    public static boolean isVpnConnected() {
        try {
            Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
            while (niList.hasMoreElements()) {
                NetworkInterface intf = niList.nextElement();
                String name = intf.getName() == null ? "" : intf.getName();
                if (name.contains("ppp") || name.equals("tun0") || name.contains("tap")) {
                    return true;
                }

            }
        } catch (SocketException e) {
            Log.e("checkForVPNConnectivity", "getNetworkInterfaces failed.");
            return false;
        }
        return false;
    }

    public static boolean hasLaunchIntent(Context context, String packageName) {
        boolean result = true;
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent == null) {
                result = false;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }


    public static Boolean getBooleanPref(Context context, String key, Boolean defValue) {

        if (context == null) {
            return defValue;
        }

        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        return prefs.getBoolean(key, defValue);

    }

    public static long getLongPref(Context context, String key, long defValue) {
        if (context == null) {
            return defValue;
        }

        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        return prefs.getLong(key, defValue);
    }

    public static int getIntPref(Context context, String key, int defValue) {
        if (context == null) {
            return defValue;
        }

        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        return prefs.getInt(key, defValue);

    }
}
