// Stand-in for JPush (cn.jpush.android.api.CmdMessage): the result of a command sent to the push service.
package cn.jpush.android.api;

/**
 * Empty here; JPush's CmdMessage carries the command, its error code and a message.
 */
public class CmdMessage {
}
