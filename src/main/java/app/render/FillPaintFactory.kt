/*
 * Supplies a new anti-aliased Paint with default settings on each call.
 */
package app.render

import android.graphics.Paint

object FillPaintFactory: () -> Paint {

    override fun invoke(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG)
    }
}
