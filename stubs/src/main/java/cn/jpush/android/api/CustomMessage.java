// Stand-in for JPush (cn.jpush.android.api.CustomMessage): a pass-through (non-notification) message.
package cn.jpush.android.api;

/**
 * This stub has no fields, unlike JPush's CustomMessage, which carries the message text, title and
 * extras.
 */
public class CustomMessage {
}
