/*
 * Loads card images from app assets or from file paths into Drawables, optionally framing each
 * image with a shadowed rounded outline. Both loaders decode a Bitmap, pass it through
 * transformShadowAndRadius with recycling on, and wrap the result in a BitmapDrawable. The asset
 * loader scales down after framing, while the file loader subsamples during decoding, before
 * framing. shadowPaint is one Paint per instance, and every framing call overwrites its stroke
 * width and shadow layer.
 */
package com.ixdarix.lib.tarot.content.res.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.BitmapCompat
import androidx.core.graphics.withSave
import kotlin.math.min
import kotlin.math.roundToInt

open class ImageLoader(val context: Context) {

    private val shadowPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    }

    private val bitmapPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG) }

    /**
     * Black at alpha 179 of 255, roughly 70 percent opaque.
     */
    private val shadowColor = Color.argb(179, 0, 0, 0)

    open suspend fun onCreateDrawableFromAssets(assetsFilePath: String, width: Int, height: Int, shadowRatio: Float, radiusRatio: Float): Drawable {
        // the stream is closed once decoding is done
        val bitmap = context.assets.open(assetsFilePath).use { stream ->
            BitmapFactory.decodeStream(stream)
        }

        // Framing adds padding first, so the width check below measures the padded bitmap. For
        // example, a 1000x1500 asset with radiusRatio 0.05 frames to 1180x1680, and a width of 590
        // gives ratio 0.5 and a 590x840 result.
        return transformShadowAndRadius(bitmap, shadowRatio, radiusRatio, true).let {

            // scale down to the requested width, keeping the aspect ratio
            val dstWidth = width.run {
                // If width is not positive, or the framed bitmap already fits within it, the
                // framed bitmap is kept as it is.
                when {
                    this > 0 && it.width > this -> {
                        val ratio = toFloat() / it.width
                        val dstHeight = (it.height * ratio).roundToInt()
                        BitmapCompat.createScaledBitmap(it, toInt(), dstHeight, Rect(0, 0, it.width, it.height), false)
                    }

                    else -> it
                }
            }

            BitmapDrawable(context.resources, dstWidth)
        }
    }

    open suspend fun onCreateDrawableFromFile(filePath: String, width: Int, height: Int, shadowRatio: Float, radiusRatio: Float): Drawable {
        return BitmapFactory.Options().run {
            val dstWidth = width
            if (dstWidth > 0) {
                // This first pass fills only outWidth and outHeight, without allocating pixels.
                inJustDecodeBounds = true
                BitmapFactory.decodeFile(filePath, this)

                if (outWidth > dstWidth) {
                    val scaleH = dstWidth / outWidth.toFloat()
                    val dstH = (outHeight * scaleH).roundToInt()

                    // Example: a 4000x3000 file with width 500 gives dstH 375 and both ratios 8.
                    // Then 12,000,000 / 64 = 187,500 stays under the limit of 375,000, so the
                    // sample size stays 8.
                    inSampleSize = when {
                        outHeight > dstH || outWidth > dstWidth -> {

                            val mHeightRatio = (outHeight.toFloat() / dstH).roundToInt()
                            val mWidthRatio = (outWidth.toFloat() / dstWidth).roundToInt()

                            val inSample = min(mHeightRatio, mWidthRatio)
                            val totalPixels = (outWidth * outHeight).toFloat()
                            val limit = (dstWidth * dstH * 2).toFloat()
                            var sampleSize = inSample
                            // grow the sample size until the decoded pixels fit twice the target area
                            while (totalPixels / (sampleSize * sampleSize) > limit) {
                                ++sampleSize
                            }
                            sampleSize
                        }

                        else -> 1
                    }
                }

                // This is reset so the second decode returns real pixels. When width is not
                // positive, no options are set and the file decodes at full size.
                inJustDecodeBounds = false
            }
            val bitmap = BitmapFactory.decodeFile(filePath, this)
            // The bitmap was only subsampled, not resized to the exact width, so the framed result
            // can be wider than requested.
            val outBitmap = transformShadowAndRadius(bitmap, shadowRatio, radiusRatio, true)

            BitmapDrawable(context.resources, outBitmap)
        }
    }

    /**
     * Returns the input untouched, and does not recycle it, when neither ratio is positive.
     * Otherwise the output grows by dstStroke = 1.8 × width × radiusRatio on every side. The
     * outline's shadow blur and corner radius are both width × shadowRatio. The original is drawn
     * unscaled in the centre, and when recycle is true it is recycled afterwards, so callers must
     * not use it again.
     */
    fun transformShadowAndRadius(bitmap: Bitmap, shadowRatio: Float, radiusRatio: Float, recycle: Boolean): Bitmap {
        return when {
            shadowRatio <= 0 && radiusRatio <= 0 -> bitmap

            else -> {
                val dstHorizontalShadow = bitmap.width * shadowRatio

                val dstRadius = bitmap.width * radiusRatio

                // Padding depends only on radiusRatio. With radiusRatio 0 the padding is 0, and
                // the output keeps the input size even when a shadow is drawn.
                val dstStroke = (dstRadius * 1.8f).toInt()

                val dstWidth = bitmap.width
                val dstHeight = bitmap.height

                val outBitmap = Bitmap.createBitmap(
                        dstWidth + dstStroke * 2,
                        dstHeight + dstStroke * 2,
                        Bitmap.Config.ARGB_8888
                )

                Canvas(outBitmap).run canvas@{
                    withSave {
                        // The shared paint is reconfigured here on every call, so it keeps the
                        // values from the most recent call.
                        shadowPaint.strokeWidth = dstStroke.toFloat() / 2

                        shadowPaint.setShadowLayer(
                                dstHorizontalShadow, 0f, 0f, shadowColor
                        )

                        // The outline is inset by 1.2 strokes so its shadow falls in the padding
                        // margin. For example, with stroke 90 on an 1180-wide output it spans 108
                        // to 1072.
                        drawRoundRect(
                                dstStroke * 1.2f,
                                dstStroke * 1.2f,
                                outBitmap.width - dstStroke * 1.2f,
                                outBitmap.height - dstStroke * 1.2f,
                                dstHorizontalShadow,
                                dstHorizontalShadow,
                                shadowPaint
                        )
                    }

                    // The image is drawn after the outline, so it covers the outline's inner part.
                    // The destination rect matches the input size exactly, so the image is not
                    // scaled.
                    drawBitmap(bitmap, null, RectF(
                            dstStroke.toFloat(),
                            dstStroke.toFloat(),
                            outBitmap.width - dstStroke.toFloat(),
                            outBitmap.height - dstStroke.toFloat(),
                    ), bitmapPaint)

                }

                if (recycle) {
                    bitmap.recycle()
                }

                outBitmap
            }
        }
    }

    companion object
}
