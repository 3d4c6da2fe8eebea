/*
 * Opens in-app web pages by packing the URL, the title and two toolbar flags into WebArgs for
 * Web.INSTANCE.startWeb.
 */
package com.dormelin.ixdarix.v3.navigation;

import android.app.Activity;

import com.dormelin.ixdarix.feature.web.Web;
import com.dormelin.ixdarix.feature.web.WebArgs;

/**
 * Web 相关跳转。
 */
class WebNavigator {

    public static void openWeb(Activity activity, String title, String url) {
        // openWeb is the case with both flags set to true; WebArgs takes the url before the title,
        // the reverse of these parameters.
        WebArgs args = new WebArgs(url, title, true, true);
        Web.INSTANCE.startWeb(activity, args);
    }

    public static void openWebWithOptions(
            Activity activity,
            String title,
            String url,
            boolean showToolbar,
            boolean showToolbarMenu
    ) {
        WebArgs args = new WebArgs(url, title, showToolbar, showToolbarMenu);
        Web.INSTANCE.startWeb(activity, args);
    }

}
