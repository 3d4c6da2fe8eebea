/*
 * Adds position marker views to a FrameLayout on demand and places them by translation.
 * showPositionView attaches a marker only when it has no parent, refreshes its image and hint,
 * then moves and turns it. The moon variant repeats this for each index. Hiding removes the marker
 * view, so the next show adds it again with the params the view carries.
 */
package com.ixdarix.lib.tarot.widget

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ixdarix.lib.tarot.view.IPositionView
import com.ixdarix.lib.tarot.view.tarot.IPosition

/**
 * The layer under the cards that shows where the next card goes: one view for the current card
 * or star position and a set of views for moon positions.
 */
class PositionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Shows [positionView] with [drawable] and the position's hint, its top-left corner at [point].
     */
    fun showPositionView(
        positionView: IPositionView<out View>,
        position: IPosition,
        drawable: Drawable,
        point: PointF
    ) {
        val view = positionView.positionView
        // Adding a view that already has a parent throws, so a marker already attached is only
        // updated.
        if (view.parent == null) {
            addView(view, view.layoutParams)
        }
        positionView.show(drawable, position.hint)
        // FrameLayout places each child at the top-left when no gravity is set, so these
        // translations put the marker's top-left corner at the point. The rotation turns about the
        // marker's centre.
        view.translationX = point.x
        view.translationY = point.y
        view.rotation = position.rotation
        view.visibility = View.VISIBLE
    }

    /**
     * Shows one view per moon position; views, positions and points go by index.
     */
    fun showMoonPositionViews(
        positionViews: List<IPositionView<out View>>,
        positions: List<IPosition>,
        drawable: Drawable,
        points: List<PointF>
    ) {
        // The loop runs over positions, so positionViews and points need at least as many entries.
        // Any extra views or points are left untouched.
        for (i in positions.indices) {
            showPositionView(positionViews[i], positions[i], drawable, points[i])
        }
    }

    /**
     * Takes the single position view off the layer.
     */
    fun hidePosition(positionView: IPositionView<out View>) {
        // ViewGroup.removeView ignores a view that is not a child, so hiding twice is harmless.
        removeView(positionView.positionView)
    }

    /**
     * Takes one moon position view off the layer.
     */
    fun hideMoonPositionView(positionView: IPositionView<out View>) {
        // Works the same as hidePosition.
        removeView(positionView.positionView)
    }

    /**
     * Takes every position view off the layer.
     */
    fun clearAllPositions() {
        // Removes every child of this layer, not only the markers placed through the show methods.
        removeAllViews()
    }

    /**
     * Adds no fields. Its constructors mirror FrameLayout.LayoutParams so marker views can return
     * this type from onCreateLayoutParams.
     */
    open class LayoutParams : FrameLayout.LayoutParams {
        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs)

        constructor(width: Int, height: Int) : super(width, height)

        constructor(width: Int, height: Int, gravity: Int) : super(width, height, gravity)

        constructor(source: ViewGroup.LayoutParams) : super(source)
    }
}
