package com.google.android.finsky.externalreferrer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import org.robolectric.shadows.ShadowPackageManager;

/**
 * Stand-in for the Play Store's install referrer service, for Robolectric, the host that runs
 * Android here. install puts a Play Store package that offers the service on the device and binds
 * it to an instance that answers the referrer and timestamps it was given.
 */
public class GetInstallReferrerService extends IGetInstallReferrerService.Stub {

    public static final String PLAY_STORE_PACKAGE = "com.android.vending";
    /** The oldest Play Store that the referrer library accepts. */
    public static final int PLAY_STORE_VERSION_CODE = 80837300;
    public static final String BIND_ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";

    private final String referrer;
    private final long clickSeconds;
    private final long installBeginSeconds;

    public GetInstallReferrerService(String referrer, long clickSeconds, long installBeginSeconds) {
        this.referrer = referrer;
        this.clickSeconds = clickSeconds;
        this.installBeginSeconds = installBeginSeconds;
    }

    /** Answers a request for the install referrer details. */
    @Override
    public Bundle c(Bundle request) {
        // The request bundle is ignored in this stub, so every caller gets the same referrer and
        // timestamps, whereas the Play Store answers for the package named in the request.
        Bundle details = new Bundle();
        details.putString("install_referrer", referrer);
        details.putLong("referrer_click_timestamp_seconds", clickSeconds);
        details.putLong("install_begin_timestamp_seconds", installBeginSeconds);
        return details;
    }

    public static void install(Context context, String referrer, long clickSeconds, long installBeginSeconds) {
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        PackageInfo store = new PackageInfo();
        store.packageName = PLAY_STORE_PACKAGE;
        store.versionCode = PLAY_STORE_VERSION_CODE;
        packageManager.installPackage(store);

        ComponentName component = new ComponentName(PLAY_STORE_PACKAGE, GetInstallReferrerService.class.getName());
        ServiceInfo service = new ServiceInfo();
        service.packageName = PLAY_STORE_PACKAGE;
        service.name = component.getClassName();
        service.exported = true;
        packageManager.addOrUpdateService(service);
        packageManager.addIntentFilterForService(component, new IntentFilter(BIND_ACTION));

        shadowOf((Application) context.getApplicationContext()).setComponentNameAndServiceForBindService(component,
                new GetInstallReferrerService(referrer, clickSeconds, installBeginSeconds));
    }
}
