/*
 * Runnable that opens a package's store page. It starts the market details intent from AppUtils
 * when one is returned, and otherwise falls back to a browser view of the Play Store web URL for
 * that package.
 */
package app.launch;

import android.content.Intent;
import android.net.Uri;

import app.util.AppUtils;

import com.norrivex.tycoon.buddy.buddyApi;

public class OpenStoreTask implements Runnable {
  public final String packageName;
  public final buddyApi api;

  public OpenStoreTask(buddyApi api, String packageName) {
    this.api = api;
    this.packageName = packageName;
  }

  @Override
  public void run() {
    Intent intent = AppUtils.createMarketDetailsIntent(api.mActivity, packageName, false);
    if (intent != null) {
      api.mActivity.startActivity(intent);
    } else {
      api.mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }
  }
}
