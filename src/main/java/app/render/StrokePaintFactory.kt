/*
 * Supplies a new anti-aliased stroke Paint, which stays transparent until the caller sets a color.
 */
package app.render

import android.graphics.Color
import android.graphics.Paint

object StrokePaintFactory: () -> Paint {

    override fun invoke(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.TRANSPARENT
            style = Paint.Style.STROKE
        }
    }
}
