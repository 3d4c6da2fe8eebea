/*
 * Turns the JPush message receiver into two hooks for subclasses. An incoming custom message
 * becomes a call to onMessageReceive, and opening a notification becomes a call to
 * onNotificationClick. Every SDK callback is overridden as final, so subclasses can change
 * behaviour only through those two open methods. The other callbacks pass straight through to the
 * JPush base implementation. Both hooks do nothing by default, so a subclass overrides only the
 * ones it needs.
 */
package com.dormelin.ixdarix.push

import android.app.Notification
import android.content.Context
import android.content.Intent

import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.dormelin.ixdarix.push.model.PushMessage
import com.dormelin.ixdarix.push.model.PushNotificationMessage

/**
 * JPush SDK 广播接收器，将自定义消息与通知点击转交给子类处理。
 */
open class PushReceiver : JPushMessageReceiver() {
    /**
     * Final pass-through overrides like this one keep the SDK's default behaviour and stop
     * subclasses from overriding the callback directly.
     */
    final override fun onNotificationSettingsCheck(context: Context, enabled: Boolean, code: Int) {
        super.onNotificationSettingsCheck(context, enabled, code)
    }

    final override fun onMessage(context: Context, message: CustomMessage?) {
        super.onMessage(context, message)
        // The SDK's default handling runs first. Subclasses then receive a newly constructed
        // PushMessage instead of the raw CustomMessage, which is not forwarded.
        onMessageReceive(
            context = context,
            pushMessage = PushMessage(),
        )
    }

    final override fun onNotifyMessageOpened(context: Context, message: NotificationMessage?) {
        // Unlike the other overrides, this one does not call super, so onNotificationClick alone
        // handles an opened notification. It receives a new PushNotificationMessage instead of the
        // NotificationMessage.
        onNotificationClick(
            context = context,
            pushNotificationMessage = PushNotificationMessage(),
        )
    }

    /**
     * Returns the Notification built by the base receiver, unchanged.
     */
    final override fun getNotification(context: Context, message: NotificationMessage?): Notification =
        super.getNotification(context, message)

    final override fun onMultiActionClicked(context: Context, intent: Intent?) {
        super.onMultiActionClicked(context, intent)
    }

    /**
     * The base receiver decides whether to show or suppress the notification.
     */
    final override fun isNeedShowNotification(context: Context, message: NotificationMessage?, content: String?): Boolean =
        super.isNeedShowNotification(context, message, content)

    final override fun onNotifyMessageArrived(context: Context, message: NotificationMessage?) {
        super.onNotifyMessageArrived(context, message)
    }

    final override fun onNotifyMessageUnShow(context: Context, message: NotificationMessage?) {
        super.onNotifyMessageUnShow(context, message)
    }

    final override fun onNotifyMessageDismiss(context: Context, message: NotificationMessage?) {
        super.onNotifyMessageDismiss(context, message)
    }

    final override fun onCommandResult(context: Context, message: CmdMessage?) {
        super.onCommandResult(context, message)
    }

    final override fun onTagOperatorResult(context: Context, message: JPushMessage?) {
        super.onTagOperatorResult(context, message)
    }

    final override fun onCheckTagOperatorResult(context: Context, message: JPushMessage?) {
        super.onCheckTagOperatorResult(context, message)
    }

    final override fun onAliasOperatorResult(context: Context, message: JPushMessage?) {
        super.onAliasOperatorResult(context, message)
    }

    final override fun onMobileNumberOperatorResult(context: Context, message: JPushMessage?) {
        super.onMobileNumberOperatorResult(context, message)
    }

    /**
     * Registration IDs and connection changes are not passed on to subclasses; only the base
     * receiver handles them.
     */
    final override fun onRegister(context: Context, registrationId: String?) {
        super.onRegister(context, registrationId)
    }

    final override fun onConnected(context: Context, connected: Boolean) {
        super.onConnected(context, connected)
    }

    final override fun onInAppMessageArrived(context: Context, message: NotificationMessage?) {
        super.onInAppMessageArrived(context, message)
    }

    final override fun isNeedShowInAppMessage(context: Context, message: NotificationMessage?, content: String?): Boolean =
        super.isNeedShowInAppMessage(context, message, content)

    final override fun onInAppMessageUnShow(context: Context, message: NotificationMessage?) {
        super.onInAppMessageUnShow(context, message)
    }

    final override fun onInAppMessageDismiss(context: Context, message: NotificationMessage?) {
        super.onInAppMessageDismiss(context, message)
    }

    final override fun onInAppMessageClick(context: Context, message: NotificationMessage?) {
        super.onInAppMessageClick(context, message)
    }

    final override fun onPullInAppResult(context: Context, message: JPushMessage?) {
        super.onPullInAppResult(context, message)
    }

    /**
     * Geofence callbacks are likewise passed through and never reach either hook.
     */
    final override fun onGeofenceRegion(context: Context, regionId: String?, latitude: Double, longitude: Double) {
        super.onGeofenceRegion(context, regionId, latitude, longitude)
    }

    final override fun onGeofenceReceived(context: Context, regionId: String?) {
        super.onGeofenceReceived(context, regionId)
    }

    /**
     * This Byte-returning state check and the one below both return the base receiver's value
     * untouched.
     */
    final override fun onCheckSspNotificationState(context: Context, content: String?): Byte =
        super.onCheckSspNotificationState(context, content)

    final override fun onSspNotificationWillShow(
        context: Context,
        message: NotificationMessage?,
        content: String?,
    ): Boolean =
        super.onSspNotificationWillShow(context, message, content)

    final override fun onCheckInAppMessageState(context: Context, content: String?): Byte =
        super.onCheckInAppMessageState(context, content)

    /**
     * 收到自定义消息时回调，默认不做处理。
     */
    open fun onMessageReceive(context: Context, pushMessage: PushMessage) = Unit

    /**
     * Called when the user opens a notification. The default does nothing, so opening a
     * notification has no effect unless a subclass overrides this.
     */
    open fun onNotificationClick(
        context: Context,
        pushNotificationMessage: PushNotificationMessage,
    ) = Unit
}
