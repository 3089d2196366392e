/*
 * Reads the Play install referrer through a single shared instance, then logs and reports its utm
 * parameters as an analytics event. It stores the referrer in preferences and passes it to the
 * one-shot listener held by AppBridge. init builds a client and connects. ReferrerStateListener
 * gets the result and calls back through the static accessors below, which also expose the shared
 * retry counter, handled flag, retry runnable and Handler.
 */
package app.launch;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import app.referrer.ReferrerListener;
import app.util.AnalyticsEvents;
import app.util.AppBridge;
import app.util.EventTracker;
import app.util.SettingsUtils;

import com.android.installreferrer.api.InstallReferrerClient;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReferrerManager {
  public static final String TAG = "PlayInstallReferrer";

  /**
   * Becomes true once a non-empty referrer has been processed; the disconnect handler reads it to
   * choose between immediate and delayed reconnects.
   */
  public static boolean referrerHandled;
  /**
   * Static count of disconnect-triggered retries, shared by every connection attempt and never
   * reset here.
   */
  public static int retryCount;

  public InstallReferrerClient client;
  /**
   * A no-argument Handler binds to the looper of the thread that first loads this class, so that
   * thread must have a looper.
   */
  public static final Handler handler = new Handler();
  public Runnable retryRunnable = null;

  private static class InstanceHolder {
    public static final ReferrerManager instance = new ReferrerManager();
  }

  public ReferrerManager() {
  }

  public static ReferrerManager getInstance() {
    return InstanceHolder.instance;
  }

  /**
   * Each call builds a new client and replaces the previous one, so every retry reconnects with a
   * fresh client.
   */
  public void init(Context context) {
    if (context.isRestricted()) {
      return;
    }
    client = InstallReferrerClient.newBuilder(context.getApplicationContext()).build();
    client.startConnection(new ReferrerStateListener(this, context));
  }

  /**
   * Tracks the utm parameters of the referrer, saves it and hands it to the Adwords listener.
   *
   * @param context  Context.
   * @param referrer Referrer string.
   */
  private void saveReferrer(Context context, String referrer) {
    // Split and utm
    trackUtm(context, referrer);
    // Now, save referrer.
    if (referrer.length() > 1024) {
      // Example: a 1500-character referrer is stored as its first 1024 characters, while trackUtm
      // above has already parsed the full string.
      referrer = referrer.substring(0, 1024);
    }
    SettingsUtils.setStringPref(context, AppBridge.adwordsReferrerKey, referrer);

    // The listener is cleared after one delivery, so a later referrer is saved but not forwarded
    // unless a new listener is set.
    ReferrerListener adwordsListener = AppBridge.adwordsListener;
    if (adwordsListener != null) {
      adwordsListener.onReferrer(referrer);
      AppBridge.adwordsListener = null;
    }
  }

  private void trackUtm(Context context, String referrer) {
    // The referrer is appended as query text to a fixed store URL so getQueryParameter can parse
    // it; "utm_source=a&utm_medium=b" yields source a and medium b.
    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id= com.norrivex.tycoon.buddy.lib&" + referrer);

    List<String> utms = Arrays.asList(
            "utm_source",
            "utm_medium",
            "utm_term",
            "utm_content",
            "utm_campaign");
    // LinkedHashMap keeps the order of the utms list, and empty or absent parameters are left out,
    // so the event may carry an empty map.
    Map<String, String> map = new LinkedHashMap<>();
    for (String utm : utms) {
      putUtmParam(uri, utm, map);
    }
    for (Map.Entry<String, String> entry : map.entrySet()) {
      Log.v(TAG, "utm_split: " + entry.getKey() + "=" + entry.getValue());
    }
    EventTracker.onEvent(context, AnalyticsEvents.utmEvent, map);
  }

  private void putUtmParam(Uri uri, String utmKey, Map<String, String> map) {
    String value = uri.getQueryParameter(utmKey);
    if (!TextUtils.isEmpty(value)) {
      map.put(utmKey, value);
    }
  }

  public static void processReferrer(ReferrerManager manager, Context applicationContext, String referrerUrl) {
    manager.saveReferrer(applicationContext, referrerUrl);
  }

  public static InstallReferrerClient getClient(ReferrerManager manager) {
    return manager.client;
  }

  public static Runnable getRetryRunnable(ReferrerManager manager) {
    return manager.retryRunnable;
  }

  public static Runnable setRetryRunnable(ReferrerManager manager, Runnable value) {
    return manager.retryRunnable = value;
  }

  /**
   * Post-increment: returns the count from before the increment.
   */
  public static int incrementRetry() {
    return retryCount++;
  }

  public static Handler getHandler() {
    return handler;
  }

  public static boolean setReferrerHandled(boolean referrerHandled) {
    return ReferrerManager.referrerHandled = referrerHandled;
  }
}
