/*
 * Adds fixed pixel insets on each side of every list item, the same for all positions.
 */
package com.dormelin.ixdarix.core.designsystem.widget.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the given space, in pixels, around every item.
 */
class SpaceItemDecoration(
    private val left: Int = 0,
    private val top: Int = 0,
    private val right: Int = 0,
    private val bottom: Int = 0,
) : RecyclerView.ItemDecoration() {

    /**
     * Each item gets its own insets, so the gap between two neighbours is bottom plus top; for
     * example, 8 and 8 make 16px in a vertical list.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, top, right, bottom)
    }
}
