/*
 * Starts the main screen with a plain explicit Intent from the given activity and adds no extras
 * or flags.
 */
package com.dormelin.ixdarix.v3.navigation;

import android.app.Activity;
import android.content.Intent;

import com.dormelin.ixdarix.ui.main.MainActivity;

/**
 * 首页相关跳转。
 */
class HomeNavigator {

    public static void openHome(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

}
