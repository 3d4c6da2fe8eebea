// Stand-in for JPush (cn.jpush.android.api.NotificationMessage): a notification message.
package cn.jpush.android.api;

/**
 * Only the id, title and content are kept here; JPush's NotificationMessage also carries the
 * message id and extras.
 */
public class NotificationMessage {
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
}
