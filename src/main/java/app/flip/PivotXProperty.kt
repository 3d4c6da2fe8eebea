/*
 * Get and set go straight to the view's pivotX, so an animator moving this property shifts the
 * point the view rotates and scales around.
 */
package app.flip

import android.util.Property
import android.view.View

/**
 * Exposes View.pivotX as an animatable Property, for example for ObjectAnimator.
 */
class PivotXProperty(c: Class<Float>) : Property<View, Float>(c, "pivotX") {
    override fun get(view: View): Float {
        return view.pivotX
    }

    override fun set(view: View, value: Float) {
        view.pivotX = value
    }
}
