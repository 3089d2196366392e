/*
 * Activity lifecycle listener that acts only on create and resume. Those are the two points where
 * a new or returning instance of the recorded main class should take over AppBridge.MAIN_ACTIVITY.
 * The other callbacks do nothing.
 */
package app.launch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.util.AppBridge;

import com.norrivex.tycoon.buddy.App;

/**
 * Keeps AppBridge.MAIN_ACTIVITY on the live instance of the class that AppBridge.init recorded:
 * an activity of that class that is created or resumed becomes MAIN_ACTIVITY.
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public final App app;

    public AppLifecycleCallbacks(App app) {
        this.app = app;
    }

    private void track(Activity activity) {
        // The exact class must match, so a subclass is not tracked. While mainActivityClass is
        // null, no activity matches.
        if (activity.getClass() == AppBridge.mainActivityClass) {
            AppBridge.MAIN_ACTIVITY = activity;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        track(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume is tracked too, so returning to an existing instance points MAIN_ACTIVITY back at
        // it.
        track(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
