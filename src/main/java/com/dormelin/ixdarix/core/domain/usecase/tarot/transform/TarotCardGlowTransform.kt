/*
 * Draws a blurred halo around a downloaded card bitmap, then scales the result to the target
 * width. The radius function sizes both the blur and the padding added on every side. The card's
 * alpha mask is drawn first with an outer blur, then the card itself is drawn on top at the same
 * offset.
 */
package com.dormelin.ixdarix.core.domain.usecase.tarot.transform

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.graphics.BitmapCompat
import com.dormelin.ixdarix.core.network.image.transform.BitmapDownloadTransform
import java.io.File

class TarotCardGlowTransform(
    tempFile: File,
    private val color: Int?,
    private val shadowRadiusFunction: (width: Int, height: Int) -> Number,
) : BitmapDownloadTransform(tempFile) {

    /**
     * With a null color the paint keeps its default color, and the glow is drawn in that color.
     */
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        if (color != null) {
            setColor(color)
        }
    }

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun applyTransform(toTransform: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
        val radius = shadowRadiusFunction(toTransform.width, toTransform.height)
        // Outer blur on the card's alpha mask produces the glow around its edges
        fillPaint.maskFilter = BlurMaskFilter(radius.toFloat(), BlurMaskFilter.Blur.OUTER)
        // The canvas is padded by the radius on each side so the glow is not clipped; for example,
        // a 200x300 card with radius 10 gives a 220x320 canvas.
        val newBitmap = Bitmap.createBitmap(
            (toTransform.width + 2 * radius.toFloat()).toInt(),
            (toTransform.height + 2 * radius.toFloat()).toInt(),
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(newBitmap)
        val alphaBitmap = toTransform.extractAlpha()
        canvas.drawBitmap(alphaBitmap, radius.toFloat(), radius.toFloat(), fillPaint)
        canvas.drawBitmap(toTransform, radius.toFloat(), radius.toFloat(), bitmapPaint)
        // The height follows the unpadded source's aspect ratio and targetHeight is not used; for
        // example, targetWidth 110 on a 200x300 card gives 110x165.
        return newBitmap.scale(
            targetWidth,
            (targetWidth.toFloat() / toTransform.width.toFloat() * toTransform.height.toFloat()).toInt(),
        )
    }

    /**
     * Passing a null source rect scales the whole bitmap, and false skips converting to linear
     * color space.
     */
    private fun Bitmap.scale(targetWidth: Int, targetHeight: Int): Bitmap {
        return BitmapCompat.createScaledBitmap(this, targetWidth, targetHeight, null, false)
    }
}
