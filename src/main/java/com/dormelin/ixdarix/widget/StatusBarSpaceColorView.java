/*
 * A Space that can paint its own background colour and, in layouts that draw behind the status
 * bar, takes exactly the status bar's height. Painting is switched on by a styled boolean read at
 * construction or later through setVisible, and draw checks that flag before filling the canvas.
 */
package com.dormelin.ixdarix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.legacy.widget.Space;

import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.util.Dimension;

public class StatusBarSpaceColorView extends Space {
    public boolean visible;

    public StatusBarSpaceColorView(Context context) {
        this(context, null);
    }

    public StatusBarSpaceColorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StatusBarSpaceColorView);
        // The field is still false at this point, so a layout without the attribute leaves
        // painting off.
        boolean visible = typedArray.getBoolean(0, this.visible);
        typedArray.recycle();

        if (!visible) {
            return;
        }

        setVisible(true);
        // Space hides itself by default, so the view is made VISIBLE here for draw to run at all.
        setVisibility(View.VISIBLE);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (!visible) {
            return;
        }

        final Drawable background = getBackground();
        if (background == null) {
            return;
        }

        // Only a plain colour background is painted, filling the whole canvas; any other drawable
        // type is ignored.
        if (background instanceof ColorDrawable) {
            canvas.drawColor(((ColorDrawable) background).getColor());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both flags must be set; with only one of them, the parent's height spec is kept
        // unchanged.
        if ((getWindowSystemUiVisibility() & (SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)) == (SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)) {
            // 全屏模式
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Dimension.getStatusBarHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
