package app.util;

import android.app.Activity;

import app.launch.ReferrerManager;
import app.referrer.ReferrerListener;

public class AppBridge {
  public static Activity MAIN_ACTIVITY;
  public static final String adwordsReferrerKey = "KEY_ADWORDS_REFERRER";
  public static final String facebookUidKey = "KEY_FACEBOOK_UID";
  public static final String firebaseTokenKey = "FIREBASE_TOKEN";
  public static ReferrerListener adwordsListener;
  public static final String idfaKey = "KEY_IDFA";
  public static final String launcherTypeKey = "LAUNCHER_TYPE";
  public static Class mainActivityClass;

  /**
   * UnityBridge methods read the MAIN_ACTIVITY set here. A null activity throws at getClass.
   */
  public static void init(Activity mainActivity) {
    MAIN_ACTIVITY = mainActivity;
    mainActivityClass = MAIN_ACTIVITY.getClass();
    // The listener is set before the referrer manager starts, so a referrer found on this
    // connection reaches it.
    AppBridge.setAdwordsListener(new AdwordsChannel());
    // Initialize referrer manager.
    ReferrerManager.getInstance().init(mainActivity);
  }

  /**
   * Call this method to get Adwords referrer.
   *
   * @param listener The listener should be one-shot, because the listener is cleared after sending a referrer.
   */
  public static void setAdwordsListener(ReferrerListener listener) {
    adwordsListener = listener;
  }

}
