/*
 * Linearly blends two ZoomValues for an animator, rounding width and height to whole pixels while
 * keeping translation fractional.
 */
package app.flip

import android.animation.TypeEvaluator
import kotlin.math.roundToInt

class ZoomEvaluator : TypeEvaluator<Any> {
    companion object {
        val instance = ZoomEvaluator()
    }

    override fun evaluate(fraction: Float, startValue: Any, endValue: Any): Any {
        val start = startValue as ZoomValues
        val end = endValue as ZoomValues
        // For example, width 200 to 100 at fraction 0.25 gives 175. The casts throw if either
        // value is not a ZoomValues.
        val width = (start.width + (end.width - start.width) * fraction).roundToInt()
        val height = (start.height + (end.height - start.height) * fraction).roundToInt()
        val translationX = (start.translationX + (end.translationX - start.translationX) * fraction)
        val translationY = (start.translationY + (end.translationY - start.translationY) * fraction)
        return ZoomValues(width, height, translationX, translationY)
    }
}
