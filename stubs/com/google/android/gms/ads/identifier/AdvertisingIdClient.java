package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for Google Play services' advertising ID client, which only talks to a Google-signed
 * Play services app. The ID is made once for the device (a random UUID) and kept in this
 * stand-in's own preferences file, so every later call gives the same one; tracking is not
 * limited.
 */
public class AdvertisingIdClient {

    private static final String PREFS = "advertising_id_stand_in";
    private static final String KEY_ID = "id";

    public static synchronized Info getAdvertisingIdInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ID, id).commit();
        }
        // This stub makes no thread or Play services checks, unlike the real client, which throws
        // IllegalStateException when called on the main thread.
        return new Info(id, false);
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        public Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
