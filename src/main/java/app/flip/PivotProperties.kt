/*
 * One shared instance per animatable property, so every animation of a pivot or zoom drives the
 * same Property object.
 */
package app.flip

import android.util.Property
import android.view.View

/**
 * The animatable view properties the card styles use: pivots and zoom (size plus translation).
 */
object PivotProperties {
    /**
     * JvmField makes these plain static fields for Java callers, with no getters.
     */
    @JvmField
    val PIVOT_X = PivotXProperty(Float::class.java)

    @JvmField
    val PIVOT_Y = PivotYProperty(Float::class.java)

    /** Typed to match [ZoomEvaluator], which evaluates any value it is given as [ZoomValues]. */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val zoom = ZoomProperty() as Property<View, Any>
}
