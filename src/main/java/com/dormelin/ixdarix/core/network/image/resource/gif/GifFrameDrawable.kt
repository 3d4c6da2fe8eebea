package com.dormelin.ixdarix.core.network.image.resource.gif

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.drawable.DrawableResource

/**
 * Shows one frame of a GIF at a time, the frame the caller seeks to (no animation of its own).
 * Frames are decoded in order from the first, as GIF frames build on the ones before them.
 */
class GifFrameDrawable internal constructor(
    private val context: Context,
    private val decoder: GifDecoder,
    private var frameTransformation: Transformation<Bitmap>? = null,
    private var targetWidth: Int = 0,
    private var targetHeight: Int = 0,
) : Drawable() {

    private val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
    private val srcRect = Rect()
    private var currentFrame: Bitmap? = null
    private var currentIndex = -1

    fun frameCount(): Int = decoder.frameCount

    /** Index of the frame shown, or -1 before the first seek. */
    fun currentFrameIndex(): Int = currentIndex

    @Synchronized
    fun seekToFrame(index: Int) {
        val count = decoder.frameCount
        if (count <= 0) return
        val target = index.coerceIn(0, count - 1)
        if (target == currentIndex && currentFrame != null) return
        if (decoder.currentFrameIndex > target) {
            decoder.resetFrameIndex()
        }
        var frame: Bitmap? = null
        while (decoder.currentFrameIndex < target) {
            decoder.advance()
            frame = decoder.nextFrame ?: return
        }
        if (frame == null) frame = decoder.nextFrame
        if (frame != null) {
            currentFrame = transformFrame(frame)
            currentIndex = target
            invalidateSelf()
        }
    }

    private fun transformFrame(frame: Bitmap): Bitmap {
        val transformation = frameTransformation ?: return frame
        val pool = Glide.get(context).bitmapPool
        val width = if (targetWidth > 0) targetWidth else frame.width
        val height = if (targetHeight > 0) targetHeight else frame.height
        return transformation.transform(context, BitmapResource(frame, pool), width, height).get()
    }

    /**
     * This GIF with [transformation] applied to every frame. The drawable itself takes it: a second
     * drawable on the same decoder would lose its frames when Glide recycles the untransformed one.
     */
    internal fun withTransformation(transformation: Transformation<Bitmap>, width: Int, height: Int): GifFrameDrawable {
        frameTransformation = transformation
        targetWidth = width
        targetHeight = height
        return this
    }

    override fun draw(canvas: Canvas) {
        if (currentFrame == null) seekToFrame(0)
        val frame = currentFrame ?: return
        srcRect.set(0, 0, frame.width, frame.height)
        canvas.drawBitmap(frame, srcRect, bounds, paint)
    }

    override fun getIntrinsicWidth(): Int = if (targetWidth > 0) targetWidth else decoder.width

    override fun getIntrinsicHeight(): Int = if (targetHeight > 0) targetHeight else decoder.height

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    internal fun byteSize(): Int = decoder.byteSize + (currentFrame?.allocationByteCount ?: 0)

    internal fun recycle() {
        decoder.clear()
        currentFrame = null
        currentIndex = -1
    }
}

/** Glide's handle on a decoded [GifFrameDrawable]. */
internal class GifFrameDrawableResource(drawable: GifFrameDrawable) : DrawableResource<GifFrameDrawable>(drawable) {
    override fun getResourceClass(): Class<GifFrameDrawable> = GifFrameDrawable::class.java

    override fun getSize(): Int = drawable.byteSize()

    override fun recycle() {
        drawable.recycle()
    }
}
