/*
 * On OK, fetches the referrer details and hands a non-empty referrer to ReferrerManager. After any
 * setup result it ends the connection. On disconnect it reconnects at once until the retry count
 * reaches 100, unless a referrer was already handled. After that it schedules reconnects three
 * minutes apart on the shared Handler, stopping once the count reaches 120.
 */
package app.launch;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

/**
 * Handles install referrer service connectivity and processes response from it.
 */
public class ReferrerStateListener implements InstallReferrerStateListener {

  public final ReferrerManager manager;
  public final Context context;

  public ReferrerStateListener(ReferrerManager manager, Context context) {
    this.manager = manager;
    this.context = context;
  }

  @Override
  public void onInstallReferrerSetupFinished(int responseCode) {
    switch (responseCode) {
      case InstallReferrerClient.InstallReferrerResponse.OK:
        // Connection established

        Log.v(ReferrerManager.TAG, "Connection established");

        ReferrerDetails response = null;
        try {
          response = ReferrerManager.getClient(manager).getInstallReferrer();
          // Details whose install-begin and click timestamps are both zero are ignored; a positive
          // value in either lets the referrer through.
          if (response.getInstallBeginTimestampSeconds() > 0 || response.getReferrerClickTimestampSeconds() > 0) {
            String referrerUrl = response.getInstallReferrer();

            Log.v(ReferrerManager.TAG, "referrerUrl: " + referrerUrl);

            if (!TextUtils.isEmpty(referrerUrl)) {
              ReferrerManager.processReferrer(manager, context.getApplicationContext(), referrerUrl);
              // Set only after a non-empty referrer is saved, which stops immediate reconnects on
              // later disconnects.
              ReferrerManager.setReferrerHandled(true);
            }
          }
        } catch (Exception e) {
          // Any failure while fetching or processing the referrer is printed, and the handled flag
          // stays false.
          e.printStackTrace();
        }

        break;
      case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
        // API not available on the current Play Store app
        Log.v(ReferrerManager.TAG, "API not available on the current Play Store app.");
        break;
      case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
        // Connection couldn't be established
        Log.v(ReferrerManager.TAG, "Connection couldn't be established.");
        break;
    }

    // Runs after every response code, including ones not listed above, so the connection is closed
    // once setup finishes.
    if (ReferrerManager.getClient(manager) != null) {
      ReferrerManager.getClient(manager).endConnection();
    }
  }

  @Override
  public void onInstallReferrerServiceDisconnected() {
    Log.v(ReferrerManager.TAG, "onInstallReferrerServiceDisconnected Try to restart the connection on the next request");

    if (ReferrerManager.getClient(manager) != null) {
      ReferrerManager.getClient(manager).endConnection();
    }

    // Reconnect at once for the first 100 attempts, then retry with a delay until 120 attempts.
    if (!ReferrerManager.referrerHandled && ReferrerManager.retryCount < 100) {
      ReferrerManager.incrementRetry();
      manager.init(context.getApplicationContext());
    } else {
      ReferrerManager.incrementRetry();
      if (ReferrerManager.retryCount >= 120) {
        if (ReferrerManager.getRetryRunnable(manager) != null) {
          ReferrerManager.getHandler().removeCallbacks(ReferrerManager.getRetryRunnable(manager));
          ReferrerManager.setRetryRunnable(manager, null);
        }
        return;
      }
      // The same ReferrerRetryTask is reused while one exists, so removeCallbacks later clears
      // every posting of it.
      if (ReferrerManager.getRetryRunnable(manager) == null) {
        ReferrerManager.setRetryRunnable(manager, new ReferrerRetryTask(this));
      }
      // 3 * 60 * 1000 milliseconds is a three-minute delay.
      ReferrerManager.getHandler().postDelayed(ReferrerManager.getRetryRunnable(manager), 3 * 60 * 1000);
    }
  }

}
