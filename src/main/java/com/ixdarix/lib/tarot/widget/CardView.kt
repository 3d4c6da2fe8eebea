/*
 * Shows one card as an ImageView that starts on a copy of the card back and swaps to a face
 * drawable through an animated or an instant flip. A long press turns the card 90 degrees. The
 * flipping and rotating flags are checked against each other, so a flip and a long-press rotation
 * cannot start while the other is running. state.flipped controls whether raster updates apply and
 * whether a new back replaces the displayed image. An attached effect view follows the card's
 * layout params, translation deltas and rotation; onReset clears that attachment and restores the
 * back.
 */
package com.ixdarix.lib.tarot.widget

import app.flip.FlipAnimation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.ixdarix.lib.tarot.view.ICardEffectView
import com.ixdarix.lib.tarot.view.ICardRasterFrame
import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.view.tarot.CardSize
import com.ixdarix.lib.tarot.view.tarot.StarPosition

import drawables.RasterLayerDrawable

import soldalix.BaseStylePositionState
import com.ixdarix.lib.tarot.widget.ContainerLayout.LayoutParams as CardLayoutParams

class CardView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ImageView(context, attrs, defStyleAttr, defStyleRes),
    ICardView<CardView> {
    /**
     * 表示当前卡牌是否处于翻转中状态.
     */
    private var flipping = false

    /**
     * 表示当前卡牌是否处于通过长按进行旋转的动画执行中状态.
     */
    private var rotating = false

    /**
     * 当前使用的卡背 [Drawable] 引用.
     */
    private var cardBack: Drawable? = null

    /**
     * 用于显示的卡背 [Drawable] 副本.
     */
    private var cardBackCopy: Drawable? = null

    /**
     * Set only by attachCardEffectView and cleared by onReset; when it is null, the syncing in
     * setLayoutParams, the translation setters and syncEffectRotation does nothing.
     */
    override var cardEffectView: ICardEffectView? = null
        private set

    override val state = ICardView.State()

    override val cardView = this

    override fun <T : BaseStylePositionState> obtainStylePositionState(clazz: Class<T>): T =
        state.positionState(clazz)

    override fun attachCardEffectView(cardEffectView: ICardEffectView) {
        this.cardEffectView = cardEffectView
    }

    /**
     * The params use the exact CardSize width and height, in the container's LayoutParams type.
     */
    override fun onCreateLayoutParams(cardSize: CardSize): CardLayoutParams =
        CardLayoutParams(cardSize.width, cardSize.height)

    /**
     * If any guard fails, the call returns without doing anything, and flipEnd is not invoked.
     */
    override fun onFlip(faceDrawable: Drawable, animated: Boolean, flipEnd: () -> Unit) {
        // 仅在未处于翻转或旋转动画中、且不在 StarPosition 时翻转
        if (!flipping && !rotating && state.positionInSpread !is StarPosition) {
            flipping = true
            if (animated) {
                // 清理指示器覆盖图形
                overlay.clear()
                // The face is set in onFirstEnd rather than up front, so the back stays visible
                // through the animation's first phase; rotateAfter treats a missing card as not
                // reversed.
                val flipAnimation = FlipAnimation(
                    view = this,
                    forward = true,
                    rotateAfter = state.card?.reversed == true,
                    depth = 0f,
                    reverse = false,
                    onFirstEnd = { setImageDrawable(faceDrawable) },
                    onStart = null,
                    onEnd = { animation ->
                        // 标记为已翻开
                        state.flipped = true
                        flipping = false
                        // 对可动画的 Drawable 启动动画
                        if (faceDrawable is Animatable && !faceDrawable.isRunning) {
                            faceDrawable.start()
                        }
                        // 通知翻转结束
                        flipEnd()
                    }
                )
                // The same 300 ms is used for the long-press rotation.
                flipAnimation.duration = 300L
                startAnimation(flipAnimation)
            } else {
                // 即时更换为另一侧图形以及对应方向
                val newRotation = rotation + if (state.card!!.reversed) 180f else 0f
                // An extra 180 is added when the result is not a multiple of 180, e.g. rotation 90
                // on a reversed card gives 270, then (270+180)%360 = 90; on an upright card it
                // gives 270; rotation 0 on a reversed card gives 180 and is kept.
                rotation = if (newRotation % 180f != 0f) (newRotation + 180f) % 360f else newRotation
                setImageDrawable(faceDrawable)
                // 标记为已翻开
                state.flipped = true
                // There is no animation, so the flag is cleared in the same call that set it.
                flipping = false
                // 对可动画的 Drawable 启动动画
                if (faceDrawable is Animatable && !faceDrawable.isRunning) {
                    faceDrawable.start()
                }
                // 通知翻转结束
                flipEnd()
            }
        }
    }

    /**
     * The alpha is applied only after the card is flipped and only when the face is a
     * RasterLayerDrawable; otherwise it is ignored.
     */
    override fun onRasterAlphaChanged(alpha: Int) {
        if (state.flipped) {
            (drawable as? RasterLayerDrawable)?.raster?.alpha = alpha
        }
    }

    override fun onRasterFrameChanged(frame: Int) {
        if (state.flipped) {
            (drawable as? ICardRasterFrame)?.setRasterFrame(frame)
        }
    }

    /**
     * Unlike onFlip, this has no flipped check and replaces whatever is currently shown.
     */
    override fun onReloadCardFace(faceDrawable: Drawable) {
        setImageDrawable(faceDrawable)
        // 对可动画的 Drawable 启动动画
        if (faceDrawable is Animatable && !faceDrawable.isRunning) {
            faceDrawable.start()
        }
    }

    override fun onReset() {
        state.flipped = false
        state.positionInSpread = null
        cardEffectView = null
        rotationY = 0f
        rotation = 0f
        scaleX = 1f
        scaleY = 1f
        alpha = 1f
        // If no back was ever set, cardBackCopy is null here and the image is cleared.
        cardBackCopy.apply {
            setImageDrawable(this)
            // 对可动画的 Drawable 启动动画
            if (this is Animatable && !this.isRunning) {
                this.start()
            }
        }
        // 清理指示器覆盖图形
        overlay.clear()
    }

    override fun setCardBack(cardBack: Drawable, copy: (Drawable) -> Drawable) {
        // An equal back is ignored, so copy runs once for each new back; the copy is stored even
        // when the card is flipped, so the next onReset shows it.
        if (this.cardBack != cardBack) {
            this.cardBack = cardBack
            this.cardBackCopy = copy(cardBack)
            if (!state.flipped) {
                // 仅在还未翻开卡片时替换显示的卡背
                cardBackCopy.apply {
                    setImageDrawable(this)
                    // 对可动画的 Drawable 启动动画
                    if (this is Animatable && !this.isRunning) {
                        this.start()
                    }
                }
            }
        }
    }

    /**
     * The overlay holds at most one drawable, and setLockingDrawable shares it, so each call
     * replaces what the other set.
     */
    override fun setIndicatorDrawable(drawable: Drawable?) {
        overlay.also {
            it.clear()
            if (drawable != null) {
                it.add(drawable)
            }
        }
    }

    /**
     * The constructor reaches the real implementation through super calls, which these no-op
     * overrides do not block.
     */
    override fun setClickable(clickable: Boolean) {
        // 忽略外部对可点击性的更改
    }

    override fun setLockingDrawable(drawable: Drawable?) {
        setIndicatorDrawable(drawable)
    }

    override fun onRotateCardWithoutSpreadByLongPress() {
        // 通过长按执行卡片旋转
        performLongClick()
    }

    override fun setLongClickable(longClickable: Boolean) {
        // 忽略外部对长按可点击性的更改
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // 忽略外部设置的点击监听
    }

    override fun setOnLongClickListener(listener: OnLongClickListener?) {
        // 忽略外部设置的长按监听
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        // The effect view is updated after super, so it reads the new params.
        super.setLayoutParams(params)
        // 刷新卡牌效果视图
        cardEffectView?.updateWithCardView(this)
    }

    override fun setTranslationX(translationX: Float) {
        // The delta is taken before super changes the value, and only the delta moves the effect
        // view, keeping its own offset; card 10→25 moves an effect at 40 to 55.
        val changed = translationX - this.translationX
        super.setTranslationX(translationX)
        cardEffectView?.cardEffectView?.let { it.translationX = it.translationX + changed }
    }

    override fun setTranslationY(translationY: Float) {
        val changed = translationY - this.translationY
        super.setTranslationY(translationY)
        cardEffectView?.cardEffectView?.let { it.translationY = it.translationY + changed }
    }

    init {
        // 较大的相机距离，减小绕 Y 轴旋转时的透视变形
        cameraDistance = 40 * 32f * resources.displayMetrics.density

        super.setOnLongClickListener(View.OnLongClickListener { v -> this.rotateOnLongClick(v) })
        // This leaves the view not long-clickable, so the view's own press-and-hold handling is
        // off, and the rotation is reached through performLongClick.
        super.setLongClickable(false)
    }

    private fun rotateOnLongClick(view: View): Boolean {
        // 长按时将卡牌旋转 90 度
        if (!rotating && !flipping) {
            rotating = true
            // rotationBy is relative, so repeated presses add up to 90, 180, 270, 360 and beyond
            // without wrapping.
            animate()
                .setDuration(300L)
                .rotationBy(90f)
                .setUpdateListener { syncEffectRotation(it) }
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (rotating) {
                            rotating = false
                        }
                    }
                })
                .start()
        }
        // The long click is consumed even when a running flip or rotation causes it to be ignored.
        return true
    }

    private fun syncEffectRotation(valueAnimator: ValueAnimator) {
        // The absolute rotation is copied on every frame, unlike the translations, which forward
        // only deltas.
        cardEffectView?.cardEffectView?.rotation = rotation
    }
}
