/*
 * Handles push events in two ways. An incoming message, whose content is ignored, posts events on
 * the default EventBus asking for user info and notices to be refreshed from the server. A tap on
 * the notification starts the launcher activity.
 */
package com.dormelin.ixdarix.v5.push

import android.content.Context
import android.content.Intent
import com.dormelin.ixdarix.event.RefreshNoticeFromServerEvent
import com.dormelin.ixdarix.event.RefreshUserInfoFromServerEvent
import com.dormelin.ixdarix.push.PushReceiver
import com.dormelin.ixdarix.push.model.PushMessage
import com.dormelin.ixdarix.push.model.PushNotificationMessage
import com.dormelin.ixdarix.ui.launcher.LauncherActivity
import org.greenrobot.eventbus.EventBus

class SCPushMessageReceiver : PushReceiver() {
    /**
     * 接收消息
     *
     * @param context 上下文
     * @param pushMessage 消息
     */
    override fun onMessageReceive(context: Context, pushMessage: PushMessage) {
        EventBus.getDefault().post(RefreshUserInfoFromServerEvent())
        EventBus.getDefault().post(RefreshNoticeFromServerEvent())
    }

    /**
     * 点击通知
     *
     * @param context 上下文
     * @param pushNotificationMessage 消息
     */
    override fun onNotificationClick(context: Context, pushNotificationMessage: PushNotificationMessage) {
        val launchIntent = Intent(context, LauncherActivity::class.java).also {
            // The context here need not be an activity, and starting an activity from a
            // non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            it.`package` = context.packageName
        }
        context.startActivity(launchIntent)
    }
}
