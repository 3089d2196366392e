package app.launch;

import app.util.UnityBridge;

import com.norrivex.tycoon.buddy.buddyApi;

/**
 * Carries updateValue so UnityBridge.update runs on whatever thread this is posted to.
 */
public class UpdateTask implements Runnable {
    public final String updateValue;
    public final buddyApi api;

    public UpdateTask(buddyApi api, String updateValue) {
        this.api = api;
        this.updateValue = updateValue;
    }

    @Override
    public void run() {
        UnityBridge.update(updateValue);
    }
}
