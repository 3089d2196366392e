/*
 * Forwards analytics events to the Umeng MobclickAgent SDK. Each static overload passes its
 * arguments straight through: an event id alone, or with one value, a map of attributes, or a map
 * plus a numeric value. No checks or buffering happen here.
 */
package app.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 友盟
 */
public class EventTracker {

    public static void onEvent(Context context, String eventId, String defaultValue) {
        MobclickAgent.onEvent(context, eventId, defaultValue);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> dataMap, int data) {
        MobclickAgent.onEventValue(context, eventId, dataMap, data);
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> dataMap) {
        MobclickAgent.onEvent(context, eventId, dataMap);
    }

}
