/*
 * Runnable that asks AppUtils for a market intent for the given package and starts it from the
 * api's activity. A null intent does nothing, and launch exceptions are swallowed.
 */
package app.launch;

import android.content.Intent;

import app.util.AppUtils;

import com.norrivex.tycoon.buddy.buddyApi;

public class LaunchIntentTask implements Runnable {
    public final String packageName;
    public final buddyApi api;

    public LaunchIntentTask(buddyApi api, String packageName) {
        this.api = api;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        Intent launchIntent = AppUtils.getMarketIntent(api.mActivity, packageName);
        if (launchIntent != null) {
            try {
                api.mActivity.startActivity(launchIntent);
            } catch (Exception ignored) {
            }
        }
    }
}
