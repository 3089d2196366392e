package app.util;

import android.util.Log;

/**
 * All output is gated on DEBUG, which is false by default, so nothing logs until it is set. error
 * and debug use an empty tag.
 */
public class Logger {

  public static String TAG = "LogUtils";
  public static boolean DEBUG;

  public static void error(String satisfied) {
    if (DEBUG) {
      Log.e("", satisfied);
    }
  }

  public static void debug(String satisfied) {
    if (DEBUG) {
      Log.d("", satisfied);
    }
  }

  public static void verbose(String satisfied) {
    if (DEBUG) {
      Log.v(TAG, satisfied);
    }
  }

  public static void errorWithTag(String tag, String satisfied) {
    if (DEBUG) {
      Log.e(tag, satisfied);
    }
  }

  public static void debugWithTag(String tag, String satisfied) {
    if (DEBUG) {
      Log.d(tag, satisfied);
    }
  }

  public static void verboseWithTag(String tag, String satisfied) {
    if (DEBUG) {
      Log.v(tag, satisfied);
    }
  }

}
