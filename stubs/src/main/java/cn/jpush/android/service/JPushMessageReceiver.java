// Stand-in for JPush (cn.jpush.android.service.JPushMessageReceiver): receives the push broadcasts and calls the overridable callbacks.
package cn.jpush.android.service;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.BroadcastReceiver;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        dispatch(context, intent);
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    /** Default: nothing opens; subclasses decide what a tap shows. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageUnShow(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    /** Default: every notification is shown. */
    public boolean isNeedShowNotification(Context context, NotificationMessage message, String targetActivity) {
        return true;
    }

    /** The notification shown for a message, built by the default notification builder. */
    public Notification getNotification(Context context, NotificationMessage message) {
        return JPushInterface.getDefaultPushNotificationBuilder(context).buildNotification(message, null);
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onInAppMessageArrived(Context context, NotificationMessage message) {
    }

    public boolean isNeedShowInAppMessage(Context context, NotificationMessage message, String targetActivity) {
        return true;
    }

    public void onInAppMessageUnShow(Context context, NotificationMessage message) {
    }

    public void onInAppMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onInAppMessageClick(Context context, NotificationMessage message) {
    }

    public void onPullInAppResult(Context context, JPushMessage jPushMessage) {
    }

    public void onGeofenceRegion(Context context, String geoId, double latitude, double longitude) {
    }

    public void onGeofenceReceived(Context context, String jsonData) {
    }

    /** 0: no state to report. */
    public byte onCheckSspNotificationState(Context context, String targetActivity) {
        return 0;
    }

    public boolean onSspNotificationWillShow(Context context, NotificationMessage message, String targetActivity) {
        return true;
    }

    /** 0: no state to report. */
    public byte onCheckInAppMessageState(Context context, String targetActivity) {
        return 0;
    }

    /** Hands a push broadcast (JPushInterface.ACTION_*) to the matching callback. */
    final void dispatch(Context context, Intent intent) {
        // Only five actions are handled, so the command, tag, alias, mobile-number, in-app and
        // geofence callbacks are never called here, whereas JPush delivers those results to this
        // receiver.
        String action = intent == null ? null : intent.getAction();
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            // The custom message reaches the callback with none of the broadcast's extras, unlike
            // JPush, which fills it from the received message.
            onMessage(context, new CustomMessage());
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            NotificationMessage message = PushIntents.notificationMessage(intent);
            if (isNeedShowNotification(context, message, null)) {
                Notification notification = getNotification(context, message);
                notification.contentIntent = PushIntents.openIntent(context, intent);
                PushIntents.notify(context, message, notification);
                onNotifyMessageArrived(context, message);
            } else {
                onNotifyMessageUnShow(context, message);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotifyMessageOpened(context, PushIntents.notificationMessage(intent));
        } else if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
            onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(action)) {
            onConnected(context, intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false));
        }
    }
}
