/*
 * Hosts prompt views and places each one at a fractional position inside the layout. Each add and
 * remove override declared here does nothing, so children change only through showPromptView,
 * which inserts via the superclass addView, and hidePromptView, which clears via the superclass
 * removeAllViewsInLayout. Placement is deferred with post so the child's size is known before it
 * is centered.
 */
package com.ixdarix.lib.tarot.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ixdarix.lib.tarot.view.IFlipPromptView
import com.ixdarix.lib.tarot.view.tarot.IPosition

/**
 * @description: 用于提示信息显示的View容器
 */
class PromptLayout :FrameLayout{

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * 披露堆视图的可视区域高度
     */
    var stackVisibleHeight = 0

    /**
     * An unattached view is added hidden at index 0, behind other children; an attached one is
     * only repositioned. Example: x 0.5, width 1000, view width 200 gives translationX 400,
     * centering it at 500.
     */
    fun showPromptView(promptView:IFlipPromptView<out View>,position: IPosition){
        val view = promptView.flipPromptView
        if(view.parent==null){
            view.alpha = 0.0f
            // super is needed because this class's own addView overload is a no-op.
            super.addView(view, 0, view.layoutParams)
        }
        view.post {
            view.translationX = (position.x * width - view.width / 2.0f)
            // Example: y 0.5, height 1200, stackVisibleHeight 200, view height 100 gives 0.5 ×
            // 1000 − 50 = 450, so the bottom band of stackVisibleHeight is excluded.
            view.translationY = (position.y * (height - stackVisibleHeight) - view.height / 2.0f)
            view.rotation = position.rotation
            view.alpha = 1.0f
        }
    }

    fun hidePromptView(){
        // This superclass method removes children without requesting a layout pass, which is why
        // requestLayout follows.
        super.removeAllViewsInLayout();
        // 必须重新布局
        requestLayout()
    }

    override fun removeViewInLayout(view: View?) {
    }

    override fun removeAllViewsInLayout() {
    }

    override fun removeViewAt(index: Int) {
    }

    override fun removeViews(start: Int, count: Int) {
    }

    override fun removeViewsInLayout(start: Int, count: Int) {
    }

    override fun removeView(view: View?) {
    }

    override fun removeAllViews() {
        return
    }

    public override fun addViewInLayout(
        child: View?,
        index: Int,
        params: ViewGroup.LayoutParams?,
        preventRequestLayout: Boolean
    ): Boolean {
        // Returning false reports that no child was added.
        return false
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        return
    }

    /**
     * Mirrors the FrameLayout.LayoutParams constructors without adding fields.
     */
    open class LayoutParams : FrameLayout.LayoutParams {

        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs)

        constructor(width: Int, height: Int) : super(width, height)

        constructor(width: Int, height: Int, gravity: Int) : super(width, height, gravity)

        constructor(p: FrameLayout.LayoutParams) : super(p)

        constructor(source: ViewGroup.MarginLayoutParams) : super(source)

        constructor(source: ViewGroup.LayoutParams) : super(source)

    }


}
