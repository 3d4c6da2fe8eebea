/*
 * Draws a spinner of eight rounded strokes around the centre of its bounds, on top of any layers
 * passed in. A looping animator turns the whole spinner in 45° steps, and each step triggers a
 * redraw. Stroke thickness and length come from the size value, not from the bounds. Visibility
 * changes start and stop the animation, and the tint sets the stroke colour and base alpha.
 */
package com.dormelin.ixdarix.core.designsystem.widget.drawable

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.animation.LinearInterpolator
import kotlin.math.roundToInt

/**
 * A [Drawable] that displays a circle of lines as a loading animation.
 *
 * There is also a constructor that requires a [Context] parameter which takes the size of the platform's small progress bar
 * as the default size of this drawable.
 *
 * @property size The size of this drawable.
 * @property rotation The rotation of this drawable.
 */
class LoadingDrawable : LayerDrawable, Animatable {
    private var size = 0

    private var rotation: Float = 0f

    /**
     * Yields 0..8 linearly over 800 ms, mapped to value / 8 × 360, so value 3 gives 135°. The
     * rotation therefore moves in whole 45° steps, and the listener redraws only when the step
     * changes. Value 8 gives 360°, which looks the same as 0.
     */
    private val animator = ValueAnimator.ofInt(0, 8).apply {
        addUpdateListener {
            val value = it.animatedValue as Int
            val newRotation = value.toFloat() / 8f * 360f
            if(newRotation != rotation) {
                rotation = newRotation
                invalidateSelf()
            }
        }
        duration = 800
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
    }

    /**
     * Alpha of the last tint colour, used as the base opacity for the stroke fade; 0xFF matches
     * the default white paint.
     */
    private var tintAlpha = 0xFF

    private val paint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Size is in pixels and independent of the bounds; the spinner is centred in the bounds at
     * this size.
     */
    constructor(size: Int, layers: Array<out Drawable> = emptyArray()) : super(layers) {
        this.size = size
    }

    /**
     * Uses the minWidth of the platform's small progress bar style as the size.
     */
    constructor(context: Context, layers: Array<out Drawable> = emptyArray()) : this(sizeOf(context), layers)

    fun getSize(): Int = size

    fun setSize(size: Int) {
        if(this.size != size) {
            this.size = size
            invalidateSelf()
        }
    }

    /**
     * The layers are drawn first, so the spinner always sits above them; with empty bounds only
     * the layers appear.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if(bounds.isEmpty) {
            return
        }

        canvas.save()

        // For size 48, the stroke is 6 wide, the cap radius is 3 and the line length is 16 − 6 =
        // 10. With the round caps this makes each visible stroke a third of the size.
        val size = size.toFloat()
        val strokeWidth = size * 0.125f
        val radius = strokeWidth / 2f
        val length = size * 0.33333333f - radius * 2
        paint.strokeWidth = strokeWidth

        // The origin moves to the centre so that every stroke rotates around it.
        canvas.translate(bounds.width() / 2f,bounds.height() / 2f)
        canvas.rotate(rotation)

        val alpha = super.getAlpha() / 255f
        // Each pass turns a further 45° and uses a larger share of the alpha, (index + 1) / 8.
        // With tint alpha 255 and full drawable alpha, the first stroke gets 32 and the eighth
        // gets 255, which produces the fading tail.
        for(index in 0 until 8) {
            canvas.rotate(45f)
            paint.alpha = (tintAlpha.toFloat() * (index + 1) / 8 * alpha).roundToInt()
            // Moves out so the outer cap touches the edge of the size circle: −24 + 3 = −21 for
            // size 48.
            canvas.translate(0F, -size / 2f + radius)
            canvas.drawLine(0F, 0F, 0F, length, paint)
            // Moves back to the centre so the next rotation still pivots there.
            canvas.translate(0F, size / 2f - radius)
        }

        canvas.restore()
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun isRunning(): Boolean = animator.isRunning

    /**
     * Only the spinner paint is filtered; the layers are left untouched.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Only the default colour is used, so state-specific colours are ignored; a null tint resets
     * to white.
     */
    override fun setTintList(tint: ColorStateList?) {
        val color = tint?.defaultColor ?: Color.WHITE
        tintAlpha = Color.alpha(color)
        paint.color = color
    }

    /**
     * Showing the drawable starts the animation and hiding it cancels it; a restart also snaps the
     * rotation back to 0.
     */
    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        if(visible) {
            if(restart) {
                rotation = 0F
            }
            start()
        } else {
            stop()
        }
        return super.setVisible(visible, restart)
    }

    override fun start() {
        if(!animator.isStarted && !animator.isRunning) {
            animator.start()
        }
    }

    override fun stop() {
        if(animator.isStarted || animator.isRunning) {
            animator.cancel()
        }
    }

    companion object {
        private val ATTRS = intArrayOf(android.R.attr.minWidth)

        /**
         * The attribute falls back to 0 if it is missing, and the typed array is recycled before
         * returning.
         */
        private fun sizeOf(context: Context): Int {
            val ta = context.obtainStyledAttributes(android.R.style.Widget_ProgressBar_Small, ATTRS)
            val size = ta.getDimensionPixelSize(0, 0)
            ta.recycle()
            return size
        }
    }
}
