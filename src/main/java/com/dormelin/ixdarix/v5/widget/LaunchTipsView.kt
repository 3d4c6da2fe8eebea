/*
 * Stacks two layouts inflated from XML attributes: a start layout on top, and under it an end
 * layout that is hidden at first and sits on a 30% black backdrop. Every constructor funnels into
 * applyAttributes, which must resolve both layouts before adding them. When an animation using
 * HideStartLayoutListener ends, the start layout goes and the end layout fades in. The given
 * callback runs once that fade ends, and HideEndLayoutListener then hides the whole view and calls
 * the optional OnHideTipListener.
 */
package com.dormelin.ixdarix.v5.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.util.tagInitLayout
import kotlin.math.roundToInt

class LaunchTipsView : FrameLayout {
    /**
     * lateinit, set only by applyAttributes; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var startLayout: View
    private lateinit var endLayout: View

    constructor(context: Context) : super(context) {
        applyAttributes(null, 0, 0)
    }

    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes) {
        applyAttributes(attributes, 0, 0)
    }

    constructor(context: Context, attributes: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributes,
        defStyleAttr
    ) {
        applyAttributes(attributes, defStyleAttr, 0)
    }

    private fun applyAttributes(attributes: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        tagInitLayout(true)

        val typedArray = context.obtainStyledAttributes(
            attributes,
            R.styleable.LaunchTipsView,
            defStyleAttr,
            defStyleRes
        )
        // getIndex yields only attributes that resolved to a value. A missing one skips its branch
        // and leaves its field unset, which makes addView below throw.
        for (index in 0 until typedArray.indexCount) {
            when (val attr = typedArray.getIndex(index)) {
                // startLayout
                1 -> {
                    val layoutResId =
                        typedArray.getResourceId(attr, 0)
                    if (layoutResId == 0) {
                        throw RuntimeException("must have startLayout")
                    }

                    // attachToRoot is false: this view only supplies layout params for the
                    // inflated root, and addView below attaches it.
                    startLayout = LayoutInflater.from(context).inflate(layoutResId, this, false)
                }

                // endLayout
                0 -> {
                    val layoutResId = typedArray.getResourceId(attr, 0)
                    if (layoutResId == 0) {
                        throw RuntimeException("must have endLayout")
                    }

                    endLayout = LayoutInflater.from(context).inflate(layoutResId, this, false)
                    endLayout.visibility = GONE

                    val tipBackgroundColor =
                        ColorDrawable(Color.BLACK).also { it.alpha = (255 * 0.3f).roundToInt() }
                    // Replaces whatever background the inflated root had; alpha 77 comes from 255
                    // × 0.3 = 76.5 rounded up.
                    endLayout.background = tipBackgroundColor
                }
            }
        }
        // Returns the array to its pool; it must not be read after this.
        typedArray.recycle()

        // endLayout goes in first so startLayout, added after it, draws over it.
        addView(endLayout)
        addView(startLayout)
    }

    private fun showEndLayout(callback: () -> Unit) {
        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = 500
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                callback()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        // Made visible before the 500 ms fade from transparent to opaque, since a GONE view draws
        // nothing; the callback runs only when that fade ends.
        endLayout.visibility = VISIBLE
        endLayout.startAnimation(alphaAnimation)
    }

    private class HideStartLayoutListener(
        private val view: LaunchTipsView,
        private val callback: () -> Unit
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
            // Removing the start layout and fading in the end layout happen in this order, so the
            // two never overlap on screen.
            view.startLayout.visibility = GONE
            view.showEndLayout(callback)
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

    private class HideEndLayoutListener(
        private val view: LaunchTipsView,
        private val listener: OnHideTipListener?
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
            view.visibility = GONE
            // listener may be null, in which case the view just hides.
            listener?.onTipHidden()
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

    fun interface OnHideTipListener {
        fun onTipHidden()
    }
}
