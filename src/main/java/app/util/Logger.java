/*
 * Wraps android.util.Log so messages are written only while the static DEBUG flag is true. DEBUG
 * defaults to false and nothing here sets it, so every call does nothing until other code enables
 * it.
 */
package app.util;

import android.util.Log;

public class Logger {

  public static String TAG = "LogUtils";
  public static boolean DEBUG;

  public static void error(String message) {
    if (DEBUG) {
      Log.e("", message);
    }
  }

  public static void debug(String message) {
    if (DEBUG) {
      Log.d("", message);
    }
  }

  public static void verbose(String message) {
    if (DEBUG) {
      Log.v(TAG, message);
    }
  }

  public static void errorWithTag(String tag, String message) {
    if (DEBUG) {
      Log.e(tag, message);
    }
  }

  public static void debugWithTag(String tag, String message) {
    if (DEBUG) {
      Log.d(tag, message);
    }
  }

  public static void verboseWithTag(String tag, String message) {
    if (DEBUG) {
      Log.v(tag, message);
    }
  }

}
