/*
 * Sets up the application process. On creation it publishes itself through a static instance,
 * starts a background advertising-ID fetch, configures the Umeng analytics SDK with the device
 * locale, and registers the activity lifecycle callbacks. The callbacks object is built in the
 * constructor, so it already exists when onCreate registers it.
 */
package com.norrivex.tycoon.buddy;

import app.launch.AdvertisingIdFetcher;
import app.launch.AppLifecycleCallbacks;

import android.app.Application;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class App extends MultiDexApplication {
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    public static App instance;

    public App() {
        lifecycleCallbacks = new AppLifecycleCallbacks(this);
    }

    private void startBackgroundInit() {
        new AdvertisingIdFetcher(this).start();
    }

    private void initUmeng() {
        // Stays null when the resources, the configuration or the locale is missing. Otherwise it
        // holds the locale string, such as en_US, which is passed as the third Umeng init
        // argument.
        String locale = null;
        if (getResources() != null
                && getResources().getConfiguration() != null
                && getResources().getConfiguration().locale != null) {

            locale = getResources().getConfiguration().locale.toString();
        }

        UMConfigure.init(this
                , "YOUR_UMENG_APP_KEY"
                , locale
                , UMConfigure.DEVICE_TYPE_PHONE
                , null);
        UMConfigure.setLogEnabled(false);

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        Log.w("buddyApi", "initUM success");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned right after super.onCreate, before the background fetch and the analytics setup
        // start.
        instance = this;

        startBackgroundInit();
        initUmeng();

        registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
}
