// Stand-in for JPush (cn.jpush.android.api.JPushInterface): settings, the registration id and the broadcast actions.
package cn.jpush.android.api;

import android.content.Context;

import cn.jpush.android.data.JPushCollectControl;

public final class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static BasicPushNotificationBuilder defaultBuilder;

    private JPushInterface() {
    }

    /** No push service runs here: the debug, collection and geofence settings are dropped. */
    public static void setDebugMode(boolean debug) {
    }

    public static void setCollectControl(Context context, JPushCollectControl control) {
    }

    public static void setGeofenceEnable(Context context, boolean enable) {
    }

    /** The id this install registered under (see JPushUPSManager.registerToken); "" until then. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getString("registration_id", "");
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        defaultBuilder = builder;
    }

    /** The builder set last, or a plain one. */
    public static BasicPushNotificationBuilder getDefaultPushNotificationBuilder(Context context) {
        return defaultBuilder != null ? defaultBuilder : new BasicPushNotificationBuilder(context);
    }
}
