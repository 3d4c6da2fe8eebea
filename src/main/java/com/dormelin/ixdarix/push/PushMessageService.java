/*
 * Receives JPush service callbacks. Custom messages are first handled by the base class and then
 * wrapped in a PushMessage for onMessageReceive. Opened notifications skip the base class and go
 * to onNotificationClick as a PushNotificationMessage. These two hooks do nothing beyond checking
 * their arguments, so subclasses supply the behaviour. Almost every other override is final: it
 * checks the context and forwards the arguments to JPushMessageService, returning the base class's
 * result unchanged.
 */
package com.dormelin.ixdarix.push;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import internal.Intrinsics;

import message.PushMessage;
import message.PushNotificationMessage;

/**
 * Left open so a subclass can override the two hooks and onInAppMessageShow. Every other callback
 * is sealed by final.
 */
public class PushMessageService extends JPushMessageService {

    /**
     * Final, and the base class sees the custom message before the hook runs. A subclass cannot
     * change this order, only react in onMessageReceive.
     */
    @Override
    public final void onMessage(Context context, CustomMessage customMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onMessage(context, customMessage);
        // A new PushMessage is passed on each call, so the hook never receives the same instance
        // twice.
        onMessageReceive(context, new PushMessage());
    }

    /**
     * Override point for custom messages. Here it only checks that neither argument is null.
     */
    public void onMessageReceive(Context context, PushMessage pushMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(pushMessage, "pushMessage");
    }

    /**
     * Unlike every other final override, this one never calls super. The base class's handling of
     * an opened notification is replaced entirely by onNotificationClick.
     */
    @Override
    public final void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        onNotificationClick(context, new PushNotificationMessage());
    }

    /**
     * Override point for notification taps. Here it only checks its arguments.
     */
    public void onNotificationClick(Context context, PushNotificationMessage pushNotificationMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(pushNotificationMessage, "pushNotificationMessage");
    }

    /**
     * This and the final overrides after it add only the context check before delegating. Being
     * final, they cannot be customised by a subclass.
     */
    @Override
    public final void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public final void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public final void onCommandResult(Context context, CmdMessage cmdMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onCommandResult(context, cmdMessage);
    }

    @Override
    public final void onConnected(Context context, boolean isConnected) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onConnected(context, isConnected);
    }

    @Override
    public final void onGeofenceReceived(Context context, String jsonData) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onGeofenceReceived(context, jsonData);
    }

    @Override
    public final void onGeofenceRegion(Context context, String geoID, double latitude, double longitude) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onGeofenceRegion(context, geoID, latitude, longitude);
    }

    @Override
    public final void onInAppMessageClick(Context context, NotificationMessage message) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onInAppMessageClick(context, message);
    }

    @Override
    public final void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public final void onMultiActionClicked(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onMultiActionClicked(context, intent);
    }

    @Override
    public final void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onNotificationSettingsCheck(context, isOn, source);
    }

    @Override
    public final void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onNotifyMessageArrived(context, message);
    }

    @Override
    public final void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onNotifyMessageDismiss(context, message);
    }

    @Override
    public final void onNotifyMessageUnShow(Context context, NotificationMessage message) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onNotifyMessageUnShow(context, message);
    }

    @Override
    public final void onPullInAppResult(Context context, JPushMessage jPushMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onPullInAppResult(context, jPushMessage);
    }

    @Override
    public final void onRegister(Context context, String registrationId) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onRegister(context, registrationId);
    }

    @Override
    public final void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onTagOperatorResult(context, jPushMessage);
    }

    /**
     * Returns the base class's decision on showing the in-app message for the target activity.
     */
    @Override
    public final boolean isNeedShowInAppMessage(Context context, NotificationMessage message, String targetActivity) {
        Intrinsics.checkNotNullParameter(context, "context");
        return super.isNeedShowInAppMessage(context, message, targetActivity);
    }

    /**
     * Returns the base class's decision on showing the notification for the target activity.
     */
    @Override
    public final boolean isNeedShowNotification(Context context, NotificationMessage message, String targetActivity) {
        Intrinsics.checkNotNullParameter(context, "context");
        return super.isNeedShowNotification(context, message, targetActivity);
    }

    /**
     * Returns the base class's state byte as is, without interpreting it.
     */
    @Override
    public final byte onCheckInAppMessageState(Context context, String targetActivity) {
        Intrinsics.checkNotNullParameter(context, "context");
        return super.onCheckInAppMessageState(context, targetActivity);
    }

    @Override
    public final byte onCheckSspNotificationState(Context context, String targetActivity) {
        Intrinsics.checkNotNullParameter(context, "context");
        return super.onCheckSspNotificationState(context, targetActivity);
    }

    @Override
    public final boolean onSspNotificationWillShow(Context context, NotificationMessage message, String targetActivity) {
        Intrinsics.checkNotNullParameter(context, "context");
        return super.onSspNotificationWillShow(context, message, targetActivity);
    }

    /**
     * Checks that the base class returned a non-null Notification before handing it back.
     */
    @Override
    public final Notification getNotification(Context context, NotificationMessage message) {
        Intrinsics.checkNotNullParameter(context, "context");
        Notification notification = super.getNotification(context, message);
        Intrinsics.checkNotNullExpressionValue(notification, "getNotification(...)");
        return notification;
    }

    /**
     * The only override that is neither final nor context-checked. A subclass may replace it and
     * need not call super.
     */
    @Override
    public void onInAppMessageShow(Context context, NotificationMessage message) {
        super.onInAppMessageShow(context, message);
    }
}
