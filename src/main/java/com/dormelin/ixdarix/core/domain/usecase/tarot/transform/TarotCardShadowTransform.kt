/*
 * Draws a shadow-layered outline around a downloaded card bitmap, then scales the result to the
 * target width. The properties are set after construction: shadowRadiusFunction and paint are
 * lateinit and must be assigned before applyTransform runs, or the access throws. shadowColor is
 * optional and only controls whether a shadow layer is applied.
 */
package com.dormelin.ixdarix.core.domain.usecase.tarot.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.graphics.BitmapCompat
import com.dormelin.ixdarix.core.network.image.transform.BitmapDownloadTransform

class TarotCardShadowTransform protected constructor() : BitmapDownloadTransform(null) {

    var shadowColor: Int? = null
    lateinit var shadowRadiusFunction: (width: Int, height: Int) -> Number
    lateinit var paint: Paint

    override fun applyTransform(toTransform: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
        val radius = shadowRadiusFunction(toTransform.width, toTransform.height)
        val newBitmap = Bitmap.createBitmap(
            (toTransform.width + 2 * radius.toFloat()).toInt(),
            (toTransform.height + 2 * radius.toFloat()).toInt(),
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(newBitmap)
        val alphaBitmap = toTransform.extractAlpha()
        // Without a color no shadow layer is set here, so only what the paint already carries
        // applies; once set, the layer stays on the paint for later calls.
        if (shadowColor != null) {
            paint.setShadowLayer(
                radius.toFloat(),
                0f,
                0f,
                shadowColor!!,
            )
        }
        canvas.drawBitmap(
            alphaBitmap,
            radius.toFloat(),
            radius.toFloat(),
            paint,
        )
        // The card is drawn with the same paint as the mask, so it carries the same shadow layer.
        canvas.drawBitmap(
            toTransform,
            radius.toFloat(),
            radius.toFloat(),
            paint,
        )
        // The height follows the unpadded source ratio; for example, targetWidth 100 on a 200x400
        // card gives 100x200.
        return newBitmap.scale(
            targetWidth,
            (targetWidth.toFloat() / toTransform.width.toFloat() * toTransform.height.toFloat()).toInt(),
        )
    }

    private fun Bitmap.scale(targetWidth: Int, targetHeight: Int): Bitmap {
        return BitmapCompat.createScaledBitmap(this, targetWidth, targetHeight, null, false)
    }
}
