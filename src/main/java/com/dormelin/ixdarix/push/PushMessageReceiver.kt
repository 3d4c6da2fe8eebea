/*
 * Takes JPush broadcast callbacks and turns them into two overridable hooks. Custom messages go to
 * onMessageReceive and opened notifications go to onNotificationClick. Each hook gets a newly
 * created model object.
 */
package com.dormelin.ixdarix.push

import android.content.Context

import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.dormelin.ixdarix.push.model.PushMessage
import com.dormelin.ixdarix.push.model.PushNotificationMessage

open class PushMessageReceiver : JPushMessageReceiver() {
    override fun onMessage(context: Context, message: CustomMessage?) {
        super.onMessage(context, message)
        onMessageReceive(context, PushMessage())
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage?) {
        onNotificationClick(context, PushNotificationMessage())
    }

    /**
     * Does nothing by default, so a subclass must override it to act on messages.
     */
    open fun onMessageReceive(context: Context, pushMessage: PushMessage) {}

    open fun onNotificationClick(
        context: Context,
        pushNotificationMessage: PushNotificationMessage
    ) {}
}
