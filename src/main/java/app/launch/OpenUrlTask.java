/*
 * Runnable that opens a URL in whatever activity handles ACTION_VIEW for it. If resolveActivity
 * finds no handler, nothing starts and no error is raised.
 */
package app.launch;

import android.content.Intent;
import android.net.Uri;

import com.norrivex.tycoon.buddy.buddyApi;

public class OpenUrlTask implements Runnable {
  public final String url;
  public final buddyApi api;

  public OpenUrlTask(buddyApi api, String url) {
    this.api = api;
    this.url = url;
  }

  @Override
  public void run() {
    Uri uri = Uri.parse(url);
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    if (intent.resolveActivity(api.mActivity.getPackageManager()) != null) {
      api.mActivity.startActivity(intent);
    }
  }

}
