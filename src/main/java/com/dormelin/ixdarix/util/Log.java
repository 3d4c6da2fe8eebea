/*
 * Forwards debug, warn and error messages to android.util.Log and returns its int result
 * unchanged.
 */
package com.dormelin.ixdarix.util;

public class Log {
    public static int debug(String tag, String msg) {
        return android.util.Log.d(tag, msg);
    }

    public static int warn(String tag, String msg) {
        return android.util.Log.w(tag, msg);
    }

    public static int error(String tag, String msg) {
        return android.util.Log.e(tag, msg);
    }

}
