// Stand-in for JPush (cn.jpush.android.api.BasicPushNotificationBuilder): how push notifications look.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class BasicPushNotificationBuilder {

    private static final String CHANNEL_ID = "jpush_default";

    private final Context context;
    /** Small icon of the notifications; 0 means the app icon. */
    public int statusBarDrawable;

    public BasicPushNotificationBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    /** A notification showing the message's title (or the app name) and content. */
    public Notification buildNotification(NotificationMessage message, PendingIntent contentIntent) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getApplicationInfo().loadLabel(context.getPackageManager()),
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        CharSequence title = message != null && message.notificationTitle != null
                ? message.notificationTitle : context.getApplicationInfo().loadLabel(context.getPackageManager());
        return builder
                .setSmallIcon(statusBarDrawable != 0 ? statusBarDrawable : context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(message != null ? message.notificationContent : null)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
    }
}
