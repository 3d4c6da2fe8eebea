// Part of the JPush stand-in (cn.jpush.android.service): reads the push broadcasts into message objects.
package cn.jpush.android.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

final class PushIntents {

    private PushIntents() {
    }

    static NotificationMessage notificationMessage(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.notificationId = intent.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0);
        message.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        message.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
        return message;
    }

    /** A tap on the notification sends the same extras back as ACTION_NOTIFICATION_OPENED. */
    static PendingIntent openIntent(Context context, Intent received) {
        Intent opened = new Intent(received).setAction(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .setPackage(context.getPackageName());
        // Ids absent from the intent become 0, and the id is the request code, so
        // FLAG_UPDATE_CURRENT keeps one intent per id, updated with the newest extras.
        return PendingIntent.getBroadcast(context, received.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0),
                opened, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    static void notify(Context context, NotificationMessage message, android.app.Notification notification) {
        context.getSystemService(NotificationManager.class).notify(message.notificationId, notification);
    }
}
