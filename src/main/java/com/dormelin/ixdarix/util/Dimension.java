/*
 * Converts units to pixels and reads the status bar height. Both come from the system Resources
 * rather than an app Context, and the height is cached in a static field.
 */
package com.dormelin.ixdarix.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class Dimension {
    public static int statusBarHeight;

    public static int applyDimension(int unit, float value) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // The cast truncates, so 5 dp at density 2.625 gives 13.125 and returns 13.
        return (int) TypedValue.applyDimension(unit, value, metrics);
    }

    public static int dpToPx(float dp) {
        return applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    public static int getStatusBarHeight() {
        // Zero means not yet found. If the system has no status_bar_height dimen, the field stays
        // 0 and the lookup repeats on every call.
        if (statusBarHeight == 0) {
            Resources system = Resources.getSystem();
            int resourceId = system.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = system.getDimensionPixelSize(resourceId);
            }
        }
        return statusBarHeight;
    }


}
