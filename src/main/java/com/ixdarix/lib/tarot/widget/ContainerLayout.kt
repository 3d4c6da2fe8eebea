/*
 * A FrameLayout that accepts children only through its card and coin methods; the standard add and
 * remove overrides do nothing. The card and coin methods call the FrameLayout implementations
 * through super. It draws an optional counter over its children: the show, reshow and hide methods
 * change counterVisible, counterText and counterOffset, then invalidate, and dispatchDraw reads
 * these fields on the next draw.
 */
package com.ixdarix.lib.tarot.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.ixdarix.lib.tarot.util.dp2px
import com.ixdarix.lib.tarot.util.sp2px
import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.view.ICoinView

/**
 * 呈现牌阵用的容器布局.
 *
 * 用于放置卡牌视图 ([ICardView]) 和硬币视图 ([ICoinView])，并可在底部绘制计数.
 */
class ContainerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * 计数器文本, 为 null 时不显示计数器.
     */
    private var counterText: String? = null

    /**
     * 设置当前是否显示计数器.
     */
    private var counterVisible = false

    /**
     * 计数器文本基线距布局底部的距离 (单位为 px).
     */
    private var counterOffset = 0

    /**
     * The text is white and centred horizontally on the x passed to drawText, with a gray shadow
     * and a size of 13.sp2px() pixels.
     */
    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 1.dp2px().toFloat()
        color = Color.WHITE
        textSize = 13.sp2px().toFloat()
        textAlign = Paint.Align.CENTER
        setShadowLayer(1f, 0f, 0f, Color.GRAY)
    }

    /**
     * 将指定的卡牌视图 [cardView] 添加到此布局.
     */
    fun addCardView(cardView: ICardView<out View>) {
        val view = cardView.cardView
        // Index -1 appends the view, so it is drawn above all existing children.
        super.addView(view, -1, view.layoutParams)
    }

    /**
     * 将指定的卡牌视图 [cardViews] 添加到此布局.
     */
    fun addCardViews(cardViews: List<ICardView<out View>>) {
        cardViews.forEachIndexed { index, cardView ->
            val view = cardView.cardView
            // Inserting at index 0..n-1 places the batch before the existing children, in list
            // order, so the batch is drawn beneath them.
            super.addViewInLayout(
                view,
                index,
                view.layoutParams,
                false
            )
        }
        // The views are added with layout requests suppressed, so this single request lays out the
        // whole batch.
        requestLayout()
    }

    /**
     * 将指定的硬币视图 [coinView] 添加到此布局.
     */
    fun addCoinView(coinView: ICoinView<out View>) {
        val view = coinView.coinView
        super.addView(view, -1, view.layoutParams)
    }

    /**
     * 显示计数器，仅在 [count] 大于 0 时显示，且仅在此前未显示或此前显示的计数器与 [count] 不同时会触发刷新绘制.
     *
     * @param count 需要显示的计数. 每次调用时将替换当前所显示的计数.
     * @param offset 计数器文本基线距布局底部的像素量. 每次调用时将替换当前所使用的偏移.
     */
    internal fun showCounter(count: Int, offset: Int) {
        val countText = if (count > 0) count.toString() else null
        // A repeat with the same text returns early and keeps the old offset: showCounter(3, 20)
        // followed by showCounter(3, 40) stays at 20.
        if (counterVisible && countText == this.counterText) {
            return
        }
        // A count of 0 or less still marks the counter visible, but with null text, so
        // dispatchDraw draws nothing.
        counterVisible = true
        this.counterText = countText
        this.counterOffset = offset
        invalidate()
    }

    /**
     * 重新显示计数器.
     */
    internal fun reshowCounter() {
        // The last text and offset are reused as they are.
        counterVisible = true
        invalidate()
    }

    /**
     * 隐藏计数器.
     */
    internal fun hideCounter() {
        counterVisible = false
        invalidate()
    }

    /**
     * 移除指定的卡牌视图 [cardView].
     */
    fun removeCardView(cardView: ICardView<out View>) {
        super.removeView(cardView.cardView)
    }

    /**
     * 移除指定的卡牌视图 [cardViews].
     */
    fun removeCardViews(cardViews: List<ICardView<out View>>) {
        // Each view is removed without its own layout pass, and one request follows at the end.
        cardViews.forEach { super.removeViewInLayout(it.cardView) }
        requestLayout()
    }

    /**
     * 移除此布局中所有卡牌视图.
     */
    fun removeAllCardViews() {
        // Every child is removed, coin views included.
        super.removeAllViewsInLayout()
        requestLayout()
    }

    /**
     * 此方法无效. 请改用 [addCardView] 等方法.
     */
    override fun addView(view: View?, index: Int, params: ViewGroup.LayoutParams?) {
    }

    /**
     * 此方法无效. 请改用 [addCardView] 等方法.
     */
    final override fun addViewInLayout(
        view: View?,
        index: Int,
        params: ViewGroup.LayoutParams?,
        preventRequestLayout: Boolean
    ): Boolean = false

    /**
     * 此方法无效. 请改用 [removeAllCardViews].
     */
    final override fun removeAllViewsInLayout() {}

    /**
     * 此方法无效. 请改用 [removeAllCardViews].
     */
    final override fun removeAllViews() {}

    /**
     * 此方法无效. 请改用 [removeCardView] 等方法.
     */
    final override fun removeView(view: View?) {
    }

    /**
     * 此方法无效. 请改用 [removeCardView] 等方法.
     */
    final override fun removeViewAt(index: Int) {
    }

    /**
     * 此方法无效. 请改用 [removeCardView] 等方法.
     */
    final override fun removeViewInLayout(view: View?) {
    }

    /**
     * 此方法无效. 请改用 [removeCardView] 等方法.
     */
    final override fun removeViews(start: Int, count: Int) {
    }

    /**
     * 此方法无效. 请改用 [removeCardView] 等方法.
     */
    final override fun removeViewsInLayout(start: Int, count: Int) {
    }

    override fun dispatchDraw(canvas: Canvas) {
        // 绘制子视图
        super.dispatchDraw(canvas)
        // 绘制计数器文本
        if (counterVisible && counterText != null) {
            val saved = canvas.save()
            // 文本水平居中, 基线位于距布局底部 counterOffset 处
            canvas.drawText(counterText!!, (width / 2).toFloat(), (height - counterOffset).toFloat(), textPaint)
            canvas.restoreToCount(saved)
        }
    }

    /**
     * [ContainerLayout] 的布局参数.
     */
    open class LayoutParams : FrameLayout.LayoutParams {
        /**
         * CardView.onCreateLayoutParams uses this width and height form; every constructor only
         * forwards to FrameLayout.LayoutParams.
         */
        constructor(width: Int, height: Int) : super(width, height)

        constructor(width: Int, height: Int, gravity: Int) : super(width, height, gravity)

        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs)

        constructor(source: ViewGroup.LayoutParams) : super(source)

        constructor(source: ViewGroup.MarginLayoutParams) : super(source)

        constructor(source: FrameLayout.LayoutParams) : super(source)
    }
}
