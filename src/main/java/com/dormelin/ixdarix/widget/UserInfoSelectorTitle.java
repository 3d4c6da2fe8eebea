/*
 * A vertical, horizontally centred header built in code: a title line, a smaller subtitle line
 * beneath it and a thin black rule under both. The constructor creates and adds the three child
 * views in that order. It then fills the two texts from styled layout attributes when those
 * attributes are present.
 */
package com.dormelin.ixdarix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.util.Dimension;

public class UserInfoSelectorTitle extends LinearLayout {

    public TextView titleView;
    public TextView subtitleView;

    public UserInfoSelectorTitle(Context context) {
        this(context, null);
    }

    public UserInfoSelectorTitle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoSelectorTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // Text size is in sp, the TextView default unit; the title is larger and darker than the
        // subtitle.
        titleView = new TextView(context);
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(params);
        titleView.setTextSize(16);
        titleView.setTextColor(Color.parseColor("#535353"));

        subtitleView = new TextView(context);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subtitleView.setLayoutParams(params);
        subtitleView.setTextSize(12);
        subtitleView.setTextColor(Color.parseColor("#707070"));

        final View indicatorView = new View(context);
        // The rule spans the full width and is one pixel tall, not one dp, with a 4dp gap above
        // it.
        params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        params.topMargin = Dimension.dpToPx(4.0F);
        indicatorView.setLayoutParams(params);
        ViewCompat.setBackground(indicatorView, new ColorDrawable(Color.BLACK));

        addView(titleView);
        addView(subtitleView);
        addView(indicatorView);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserInfoSelectorTitle);
        // Each text is set only when its attribute is present, so an unset one leaves that line
        // empty; index 1 of the styleable array holds the title and index 0 holds the subtitle.
        if (typedArray.hasValue(1)) {
            setTitle(typedArray.getString(1));
        }
        if (typedArray.hasValue(0)) {
            setSubTitle(typedArray.getString(0));
        }
        // Recycled only after both reads, since the array must not be read once recycled.
        typedArray.recycle();
    }

    private void setTitle(String title) {
        titleView.setText(title);
    }

    private void setSubTitle(String subTitle) {
        subtitleView.setText(subTitle);
    }

}
