/*
 * Shows a full-bleed image over a centred tip text, and can swap one for the other with fades.
 * Both children are built lazily, but init reads them at once, so they exist from construction
 * with the tip hidden and the image added last so it draws on top. HideImageListener, when its
 * animation ends, removes the image and fades the tip in. HideTipListener then hides the whole
 * view and calls OnHideTipListener.
 */
package com.dormelin.ixdarix.v5.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.dormelin.ixdarix.util.tagInitLayout
import kotlin.math.roundToInt

class FirstTimeView : FrameLayout {
    /**
     * Holds the tip view; its first read, in init through setTipBackground, builds the view with
     * the current context.
     */
    private val tipViewLazy = lazy { createTipView() }
    private val imageViewLazy = lazy { createImageView() }

    private val tipView: AppCompatTextView
            by tipViewLazy

    private val imageView: AppCompatImageView
            by imageViewLazy

    constructor(context: Context) : super(context)
    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes)
    constructor(context: Context, attributes: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributes,
        defStyleAttr
    )

    init {
        tagInitLayout(true)

        // 30% black scrim: 255 × 0.3 = 76.5, which roundToInt rounds up to alpha 77.
        val tipBackgroundColor =
            ColorDrawable(Color.BLACK).also { it.alpha = (255 * 0.3f).roundToInt() }
        setTipBackground(tipBackgroundColor)
        setTipTextColor(Color.WHITE)
        // 19 is in scaled pixels; setTipTextSize derives the line height from it.
        setTipTextSize(19f)

        // FrameLayout draws children in the order they are added, so the image added second covers
        // the tip.
        addView(tipView, generateDefaultLayoutParams())
        addView(imageView, generateDefaultLayoutParams())
    }

    /**
     * 設定提示的背景色
     */
    fun setTipBackground(drawable: Drawable?) {
        tipView.background = drawable
    }

    /**
     * 設定提示文字
     */
    fun setTipText(@StringRes stringId: Int) {
        tipView.setText(stringId)
    }

    /**
     * 設定提示文字的顏色
     */
    fun setTipTextColor(@ColorInt color: Int) {
        tipView.setTextColor(color)
    }

    /**
     * 設定提示文字的大小
     */
    fun setTipTextSize(size: Float) {
        // The setter takes sp but the getter returns pixels, so line height is 1.5 × the pixel
        // size: 19sp at a scaled density of 2 gives 38px text and 57px lines.
        tipView.textSize = size
        tipView.setLineHeight((tipView.textSize * 1.5f).roundToInt())
    }

    fun setImageResource(@DrawableRes resId: Int) {
        imageView.setImageResource(resId)
    }

    fun setImageDrawable(drawable: Drawable) {
        imageView.setImageDrawable(drawable)
    }

    private fun createTipView(): AppCompatTextView {
        return AppCompatTextView(context).also {
            it.visibility = GONE
            it.gravity = Gravity.CENTER
        }
    }

    private fun createImageView(): AppCompatImageView {
        return AppCompatImageView(context).also {
            it.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    override fun onDetachedFromWindow() {
        // Drops the drawable's callback so it no longer refers back to this view, then empties the
        // image. Nothing happens if no image is set, and after a reattach the image stays empty
        // until it is set again.
        imageView.drawable?.let {
            it.callback = null
            imageView.setImageDrawable(null)
        }

        super.onDetachedFromWindow()
    }

    /**
     * Fades the tip from transparent to opaque over 500 ms; it must be made VISIBLE first, since a
     * GONE view is neither laid out nor drawn.
     */
    private fun showTip() {
        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = 500
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })

        tipView.visibility = VISIBLE
        tipView.startAnimation(alphaAnimation)
    }

    private class HideImageListener(
        private val view: FirstTimeView
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        /**
         * Chains the image fade-out into the tip fade-in; GONE also frees the image's space in the
         * layout.
         */
        override fun onAnimationEnd(animation: Animation) {
            view.imageView.visibility = GONE
            view.showTip()
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

    private class HideTipListener(
        private val view: FirstTimeView,
        private val listener: OnHideTipListener
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        /**
         * Hides this whole view before notifying, so the callback sees it already gone.
         */
        override fun onAnimationEnd(animation: Animation) {
            view.visibility = GONE
            listener.onTipHidden()
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

    /**
     * A fun interface, so callers can pass a Kotlin lambda.
     */
    fun interface OnHideTipListener {
        fun onTipHidden()
    }
}
