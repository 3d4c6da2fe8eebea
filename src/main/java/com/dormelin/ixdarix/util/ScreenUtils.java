/*
 * Reports whether the given Resources' current configuration is in portrait orientation.
 */
package com.dormelin.ixdarix.util;

import android.content.res.Configuration;
import android.content.res.Resources;

public class ScreenUtils {
    public static boolean isPortrait(Resources resources) {
        return resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
