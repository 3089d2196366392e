package app.launch;

import app.util.UnityBridge;

import com.norrivex.tycoon.buddy.buddyApi;

/**
 * Carries downloadUrl so UnityBridge.update runs on whatever thread this is posted to.
 */
public class UpdateTask implements Runnable {
    public final String downloadUrl;
    public final buddyApi api;

    public UpdateTask(buddyApi api, String downloadUrl) {
        this.api = api;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void run() {
        UnityBridge.update(downloadUrl);
    }
}
