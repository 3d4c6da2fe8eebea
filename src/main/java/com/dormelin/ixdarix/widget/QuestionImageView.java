/*
 * Image view that keeps an exact width and takes its height from the drawable's aspect ratio. With
 * no drawable it measures square.
 */
package com.dormelin.ixdarix.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class QuestionImageView extends AppCompatImageView {

    public QuestionImageView(Context context) {
        this(context, null);
    }

    public QuestionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Throws unless the width spec is EXACTLY, as it is with a fixed size or match-parent
        // under a sized parent.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            throw new RuntimeException("width must exactly");
        }
        final int measureSize = MeasureSpec.getSize(widthMeasureSpec);
        // Height is width divided by the drawable's width-to-height ratio: a width of 300 and a
        // 200x100 drawable give a ratio of 2 and a height of 150.
        int measuredHeight = getDrawable() == null ? measureSize : (int) ((float) measureSize / ((float) getDrawable
                ().getIntrinsicWidth() * 1.0f / (float) getDrawable().getIntrinsicHeight()));
        setMeasuredDimension(measureSize, measuredHeight);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        // Only forwards to the superclass; the new drawable's proportions apply on the next
        // measure.
        super.setImageDrawable(drawable);
    }
}
