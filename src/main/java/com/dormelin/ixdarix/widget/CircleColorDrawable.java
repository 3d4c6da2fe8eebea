/*
 * Draws a circle with the paint field in place of ColorDrawable's fill. The radius is half the
 * shorter bounds side minus inset, using int division: bounds of 100x60 with inset 10 give a
 * radius of 25. paint must be set before draw.
 */
package com.dormelin.ixdarix.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

public class CircleColorDrawable extends ColorDrawable {

    public Paint paint;
    public int inset;

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float r;
        if (bounds.width() > bounds.height()) {
            r = (bounds.height() - inset) / 2;
        } else {
            r = (bounds.width() - inset) / 2;
        }
        canvas.drawCircle(bounds.right / 2, bounds.bottom / 2, r, paint);
    }
}
