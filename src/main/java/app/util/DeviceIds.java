/*
 * Reads the device ID from the context's telephony service. Lint's permission and
 * hardware-identifier checks are suppressed, and any failure is left to the caller.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceIds {

    /**
     * The device ID that the phone service reports. Throws when the service refuses it, such as
     * without READ_PHONE_STATE; UnityBridge.getDeviceId turns that into "".
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }
}
