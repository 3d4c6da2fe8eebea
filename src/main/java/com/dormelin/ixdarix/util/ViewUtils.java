/*
 * Turns fitsSystemWindows on or off for a view, attaching an insets listener when it is on.
 */
package com.dormelin.ixdarix.util;

import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;

public class ViewUtils {
    public static void applyWindowInsets(View view, boolean useFitsSystemWindows) {
        if (useFitsSystemWindows) {
            view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                public WindowInsets lastInsets;

                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    // Objects.equals handles the null initial value. Only changed insets trigger
                    // setWillNotDraw(true) and requestLayout, so repeated identical dispatches
                    // cause no extra layout.
                    if (!Objects.equals(lastInsets, insets)) {
                        lastInsets = insets;
                        v.setWillNotDraw(true);
                        v.requestLayout();
                    }
                    // The insets are returned without being consumed, so dispatch continues with
                    // them.
                    return insets;
                }
            });
        } else {
            view.setOnApplyWindowInsetsListener(null);
        }
        view.setFitsSystemWindows(useFitsSystemWindows);
    }
}
