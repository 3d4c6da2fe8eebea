/*
 * Opens the message list with a plain explicit Intent from the given activity, without extras or
 * flags.
 */
package com.dormelin.ixdarix.v3.navigation;

import android.app.Activity;
import android.content.Intent;

import com.dormelin.ixdarix.v3.ui.message.MessageActivity;

/**
 * 消息列表相关跳转。
 */
class MessageNavigator {

    public static void openMessages(Activity activity) {
        activity.startActivity(new Intent(activity, MessageActivity.class));
    }

}
