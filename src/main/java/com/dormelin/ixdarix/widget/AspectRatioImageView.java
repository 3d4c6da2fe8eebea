/*
 * Image view whose size follows a fixed width-to-height ratio. The constructor reads the ratio and
 * the measureByHeight flag from styled attributes. onMeasure then takes one side exactly from the
 * parent and computes the other: height is derived from width, except in landscape with
 * measureByHeight set, where width is derived from height. A ratio of zero leaves measuring to the
 * superclass.
 */
package com.dormelin.ixdarix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.util.ScreenUtils;

public class AspectRatioImageView extends AppCompatImageView{

    public float aspectRatio; // = width:height
    public boolean measureByHeight;

    public AspectRatioImageView(Context context) {
        this(context, null);
    }

    public AspectRatioImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
        // Default 0 when the attribute is absent, which makes onMeasure fall back to normal image
        // measuring.
        float aspectRatio = a.getFloat(a.getIndex(0), 0.0f);
        if (a.hasValue(1)) {
            measureByHeight = a.getBoolean(a.getIndex(1), false);
        }
        a.recycle();
        setAspectRatio(aspectRatio);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio != 0f) {

            // Landscape with measureByHeight: a height of 300 and a ratio of 1.5 give a width of
            // 450.
            if (!ScreenUtils.isPortrait(getResources()) && measureByHeight) {
                if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                    throw new RuntimeException("height must exactly");
                }
                int heightSize = MeasureSpec.getSize(heightMeasureSpec);

                int measuredWidth = (int) ((float) heightSize * aspectRatio);
                setMeasuredDimension(measuredWidth, heightSize);
            } else {
                // Portrait, or measureByHeight unset: a width of 600 and a ratio of 1.5 give a
                // height of 400. The int cast truncates any fraction.
                if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                    throw new RuntimeException("width must exactly");
                }
                int widthSize = MeasureSpec.getSize(widthMeasureSpec);
                int measuredHeight = (int) ((float) widthSize / aspectRatio);
                setMeasuredDimension(widthSize, measuredHeight);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Stores the ratio and calls invalidate. The new ratio affects size only when onMeasure next
     * runs.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        invalidate();
    }
}
