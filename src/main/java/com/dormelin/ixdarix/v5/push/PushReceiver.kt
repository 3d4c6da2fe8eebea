/*
 * Routes push events into the app: opening a notification launches LauncherActivity, and a custom
 * message is broadcast on the default EventBus.
 */
package com.dormelin.ixdarix.v5.push

import android.content.Context
import android.content.Intent

import com.dormelin.ixdarix.event.PushReceivedEvent
import com.dormelin.ixdarix.event.PushSyncEvent
import com.dormelin.ixdarix.push.PushMessage
import com.dormelin.ixdarix.push.PushNotificationMessage
import com.dormelin.ixdarix.ui.launcher.LauncherActivity

import org.greenrobot.eventbus.EventBus

class PushReceiver : com.dormelin.ixdarix.push.PushReceiver() {
    override fun onNotificationClick(context: Context, pushNotificationMessage: PushNotificationMessage) {
        val intent = Intent(context, LauncherActivity::class.java).apply {
            // 从广播中启动 Activity 需要新任务栈
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Assigning flags above makes FLAG_ACTIVITY_NEW_TASK the only flag set, and setting
            // the package limits the Intent to this app.
            setPackage(context.packageName)
        }
        context.startActivity(intent)
    }

    override fun onMessageReceive(context: Context, pushMessage: PushMessage) {
        // PushReceivedEvent is posted before PushSyncEvent, and neither event carries a payload.
        EventBus.getDefault().post(PushReceivedEvent())
        EventBus.getDefault().post(PushSyncEvent())
    }
}
