/*
 * Runs on its own thread to read the advertising ID from Google Play services and store it in
 * preferences under AppBridge.idfaKey. Any failure is swallowed, and the stored value is then left
 * as it was.
 */
package app.launch;

import app.util.AppBridge;
import app.util.SettingsUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.norrivex.tycoon.buddy.App;

public class AdvertisingIdFetcher extends Thread {

    public final App app;

    public AdvertisingIdFetcher(App app) {
        this.app = app;
    }

    @Override
    public void run() {
        try {
            AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(app);
            String advertId = idInfo.getId();
            idInfo.isLimitAdTrackingEnabled();
            SettingsUtils.setStringPref(app, AppBridge.idfaKey, advertId);
        } catch (Exception ignored) {

        }
    }
}
