/*
 * Shows a toast built in code. A white TextView sits inside a vertical LinearLayout with a
 * rounded, translucent black background, and the toast is placed in the middle of the screen.
 */
package com.dormelin.ixdarix.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastHelper {
    public static void show(final Context context, final CharSequence msg, final int duration) {
        Toast toast = new Toast(context);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        GradientDrawable rd = new GradientDrawable();
        // 255 * 0.7 is 178.5, truncated to 178, which gives about 70% opacity over the opaque
        // black color.
        rd.setAlpha((int) (255 * 0.7));
        rd.setColor(0xff000000);
        // The radius and margins are converted from dp with the system display metrics; for
        // example, 24 dp at density 2 gives 48 px.
        rd.setCornerRadius(Dimension.dpToPx(5));
        rd.setGradientType(GradientDrawable.RECTANGLE);

        linearLayout.setBackground(rd);

        TextView textView = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1.0F;
        params.leftMargin = params.rightMargin = Dimension.dpToPx(24);
        params.topMargin = params.bottomMargin = Dimension.dpToPx(15);
        params.gravity = Gravity.CENTER_HORIZONTAL;

        textView.setLayoutParams(params);
        textView.setTextColor(0xffffffff);
        textView.setText(msg);
        linearLayout.addView(textView);

        toast.setView(linearLayout);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);

        // Toast needs a thread with a Looper, normally the main thread.
        toast.show();
    }
}
