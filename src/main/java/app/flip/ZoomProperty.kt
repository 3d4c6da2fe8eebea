/*
 * Exposes a view's size and translation as one animatable ZoomValues.
 */
package app.flip

import android.util.Property
import android.view.View

class ZoomProperty : Property<View, ZoomValues>(ZoomValues::class.java, "zoom") {
    override fun get(view: View): ZoomValues {
        return ZoomValues(view.width, view.height, view.translationX, view.translationY)
    }

    /**
     * Size is written through layoutParams, which must already be set; reassigning them asks for a
     * new layout.
     */
    override fun set(view: View, value: ZoomValues) {
        val params = view.layoutParams
        params.width = value.width
        params.height = value.height
        view.layoutParams = params
        view.translationX = value.translationX
        view.translationY = value.translationY
    }
}
