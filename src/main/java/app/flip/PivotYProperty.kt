package app.flip

import android.util.Property
import android.view.View

/**
 * Same as PivotXProperty, but reads and writes View.pivotY.
 */
class PivotYProperty(c: Class<Float>) : Property<View, Float>(c, "pivotY") {


    override fun get(view: View): Float {
        return view.pivotY
    }

    override fun set(view: View, value: Float) {
        view.pivotY = value
    }
}
