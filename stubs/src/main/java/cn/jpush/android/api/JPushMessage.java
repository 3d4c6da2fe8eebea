// Stand-in for JPush (cn.jpush.android.api.JPushMessage): the result of a tag, alias or mobile-number operation.
package cn.jpush.android.api;

/**
 * Empty here; JPush's JPushMessage carries the alias, tags, sequence number and error code of the
 * operation.
 */
public class JPushMessage {
}
