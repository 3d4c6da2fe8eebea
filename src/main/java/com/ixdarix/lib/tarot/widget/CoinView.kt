/*
 * Shows a coin that starts on a copy of its back and runs a CoinFlipAnimator toward a target
 * point. When a back copy exists, the animator flips from the back and onFlip swaps in the coin
 * drawable. Without a copy, the coin drawable is shown before the animation starts. state.flipped
 * is set only when the animation ends, just before the caller's end callback.
 */
package com.ixdarix.lib.tarot.widget

import app.flip.CoinFlipAnimator

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView

import com.ixdarix.lib.tarot.view.ICoinView
import com.ixdarix.lib.tarot.view.tarot.Coin

/**
 * 用于显示硬币抛掷动画和硬币正/反面最终结果的 [android.view.View].
 */
class CoinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr),
    ICoinView<CoinView> {
    /**
     * 指定的硬币背 [Drawable] 引用.
     */
    private var coinBack: Drawable? = null

    /**
     * 用于显示的硬币背 [Drawable] 副本.
     */
    private var coinBackCopy: Drawable? = null

    override val coinView = this

    override val state = ICoinView.State()

    override fun setCoinBack(back: Drawable?, copy: ((Drawable) -> Drawable)?) {
        // A null back leaves the previous copy and image in place, while a null copy function
        // clears both.
        if (this.coinBack != back) {
            this.coinBack = back
            if (back != null) {
                coinBackCopy = copy?.invoke(back)
                setImageDrawable(coinBackCopy)
            }
        }
    }

    override fun start(coin: Coin, drawable: Drawable?, value: Float, target: PointF, end: () -> Unit) {
        state.coin = coin
        // The outcome selects the flipBack mode and decides whether the coin drawable is shown up
        // front.
        val effectiveDrawable = coinBackCopy != null
        // 没有硬币背副本时直接显示硬币图形
        if (!effectiveDrawable) {
            setImageDrawable(drawable)
        }
        CoinFlipAnimator(
            view = this,
            width = value,
            target = target,
            flipBack = effectiveDrawable,
            onFlip = { setImageDrawable(drawable) },
            onEnd = {
                state.flipped = true
                end()
            }
        ).start()
    }

    init {
        scaleType = ScaleType.FIT_CENTER
    }
}
