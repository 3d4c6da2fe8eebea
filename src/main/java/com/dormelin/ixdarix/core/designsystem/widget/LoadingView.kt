/*
 * An image view whose only picture is a lazily built LoadingDrawable. Construction installs that
 * drawable through the superclass, then reads the loadingSize and loadingTint attributes into it.
 * Measuring takes the drawable's size plus padding, so any size change is followed by a new layout
 * pass.
 */
package com.dormelin.ixdarix.core.designsystem.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dormelin.ixdarix.core.designsystem.R
import com.dormelin.ixdarix.core.designsystem.widget.drawable.LoadingDrawable

/**
 * A view that renders [LoadingDrawable] and supports XML sizing/tint attributes.
 */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * The drawable is built on the first read of loadingDrawable, which happens in the init block.
     */
    private val loadingDrawableLazy = lazy {
        LoadingDrawable(this.context)
    }

    private val loadingDrawable: LoadingDrawable
        get() = loadingDrawableLazy.value

    /**
     * Every drawable is ignored here, whether it comes from callers or from the superclass, so the
     * view keeps its loading drawable.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        // Prevent external override
    }

    init {
        // This must go through super, because this class's own setImageDrawable discards its
        // argument.
        super.setImageDrawable(loadingDrawable)
        initAttributes(context, attrs, defStyleAttr)
    }

    fun initAttributes(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.LoadingView,
            defStyleAttr,
            0,
        ).apply {
            // Only attributes actually set are visited, so unset ones leave the drawable's
            // defaults unchanged.
            for (index in 0 until indexCount) {
                when (val attr = getIndex(index)) {
                    R.styleable.LoadingView_loadingSize -> {
                        // -1 marks an absent value. For example, 24dp at density 2 gives 48.
                        val size = getDimensionPixelSize(attr, -1)
                        if (size != -1) {
                            setLoadingSize(size)
                        }
                    }
                    R.styleable.LoadingView_loadingTint -> {
                        val tintList = getColorStateList(attr)
                        if (tintList != null) {
                            setLoadingTintList(tintList)
                        }
                    }
                }
            }
            recycle()
        }
    }

    fun setLoadingSize(size: Int) {
        loadingDrawable.setSize(size)
        // A new layout pass is needed because onMeasure derives the view's size from the
        // drawable's size.
        requestLayout()
    }

    /**
     * The drawable draws at its size whatever its bounds, so a wrap-content view is measured to
     * that size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = loadingDrawable.getSize()
        // For example, size 48 with 8px padding on each side asks for 64. An AT_MOST 200 spec
        // gives 64, and an EXACTLY 100 spec gives 100.
        setMeasuredDimension(
            resolveSize(size + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(size + paddingTop + paddingBottom, heightMeasureSpec),
        )
    }

    fun setLoadingTintList(tintList: ColorStateList?) {
        loadingDrawable.setTintList(tintList)
    }
}
