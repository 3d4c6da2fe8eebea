/*
 * RecyclerView whose own onTouchEvent consumes nothing, so the drag scrolling handled there never
 * runs; events dispatched to child views still reach them.
 */
package com.dormelin.ixdarix.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NoTouchRecyclerView extends RecyclerView {

    public NoTouchRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NoTouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false also reports the gesture as unhandled to the parent.
        return false;
    }
}
