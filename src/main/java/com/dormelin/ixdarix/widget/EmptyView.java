/*
 * FrameLayout that fills its parent and centers one TextView it builds itself. setEmptyText
 * changes that text from a string resource id. EmptyViewHelper uses the class for both its empty
 * view and its error view.
 */
package com.dormelin.ixdarix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public class EmptyView extends FrameLayout {

    public TextView textView;

    public EmptyView(@NonNull Context context) {
        this(context, null);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The view sets its own match-parent params, so it covers the container even when it is
        // added without params.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);

        textView = new TextView(context);
        FrameLayout.LayoutParams textViewLayoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The text wraps its content and is centered in the frame.
        textViewLayoutParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(textViewLayoutParams);
        addView(textView);
    }

    /**
     * Takes a string resource id, not text. The view shows no text until this is called.
     */
    public void setEmptyText(@StringRes int text) {
        textView.setText(text);
    }
}
