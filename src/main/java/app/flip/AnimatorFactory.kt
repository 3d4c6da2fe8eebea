/*
 * Builds one ObjectAnimator that walks a view through a chain of sizes, starting from its current
 * size and translation, with each step re-centred on the one before and the frames blended by
 * ZoomEvaluator.
 */
package app.flip

import android.animation.ObjectAnimator
import android.view.View

object AnimatorFactory {

    fun zoomAnimator(view: View, vararg sizes: IntArray): ObjectAnimator {
        val values = ArrayList<ZoomValues>()
        var from = ZoomValues(view.width, view.height, view.translationX, view.translationY)
        values.add(from)
        sizes.forEach {
            // Each size array must hold at least two entries, width then height.
            val toW = it[0]
            val toH = it[1]
            // keep each step centred on the previous one
            from = from.let {
                // Shrinking by d shifts the translation by d/2. For example, going from 200x100 at
                // translation 0 to 100x50 gives a translation of 50 and 25.
                val translationX = it.translationX + (it.width - toW) / 2f
                val translationY = it.translationY + (it.height - toH) / 2f
                ZoomValues(toW, toH, translationX, translationY)
            }
            values.add(from)
        }

        return ObjectAnimator.ofObject(view, PivotProperties.zoom,
            ZoomEvaluator.instance, *(values.toTypedArray()))
    }
}
