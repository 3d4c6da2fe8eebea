/*
 * Java callers reach the Kotlin object through INSTANCE and must pass all four WebArgs fields,
 * since its default values have no Java overloads.
 */
package com.dormelin.ixdarix.module.navigation;

import android.app.Activity;

import com.dormelin.ixdarix.feature.web.Web;
import com.dormelin.ixdarix.feature.web.WebArgs;

/**
 * Opens a web page with the toolbar and its menu shown.
 */
public final class WebNavigator {
    private WebNavigator() {
    }

    public static void open(Activity activity, String title, String url) {
        Web.INSTANCE.startWeb(activity, new WebArgs(url, title, true, true));
    }
}
