/*
 * Forwards every connectivity broadcast the activity receives to the game as a string flag.
 * Registration happens in the constructor, so creating an instance is all that is needed.
 */
package com.norrivex.tycoon.buddy;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import app.util.AppUtils;
import app.util.UnityBridge;

/**
 * Registered on the activity for connectivity changes. On each change it tells the game's
 * "[Channel]" object, method "onNetworkChanged", whether the network is available: "true" or
 * "false".
 */
public class NetworkChangedReceiver extends BroadcastReceiver {

    public NetworkChangedReceiver(Activity activity) {
        // Each new instance adds another registration on the given activity.
        activity.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Availability is worked out again on each broadcast rather than read from the intent, and
        // is sent as text because Unity messages carry strings.
        UnityBridge.sendUnityMessage("[Channel]", "onNetworkChanged",
                String.valueOf(AppUtils.isNetworkAvailable(context)));
    }
}
