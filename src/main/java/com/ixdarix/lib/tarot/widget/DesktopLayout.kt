/*
 * Gives the table layers a FrameLayout base. Its four constructors pass straight through to the
 * framework's, so it can be inflated from XML or built in code. Its one addition lets a subclass
 * insert a child at an index without going past the end.
 */
package com.ixdarix.lib.tarot.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The desk the table's layers stand on (tablecloth, positions, cards, effects, prompts); each layer
 * fills the desk and the insertion index fixes the drawing order from bottom to top.
 */
open class DesktopLayout : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Puts [child] on the desk at [index] (clamped to the current child count).
     */
    protected fun addViewInDesktop(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // Clamping stops an index beyond the count from throwing. For example, with 2 children an
        // index of 5 becomes 2, and the child goes on top.
        addView(child, minOf(index, childCount), params)
    }
}
