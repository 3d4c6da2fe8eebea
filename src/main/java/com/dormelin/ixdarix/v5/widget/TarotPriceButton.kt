/*
 * Builds a price row in code: a label on the left with a description under it, a price to its
 * right, and an unlock icon pinned to the end. The four child views are property initializers, so
 * each exists with a generated id before any constructor body calls setupLayout. setupLayout adds
 * them with constraints that point at those ids, then applies styled attributes through the public
 * setters. Those setters stay usable afterwards to change text, color, size and icon at runtime.
 */
package com.dormelin.ixdarix.v5.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.util.Dimension

class TarotPriceButton : ConstraintLayout {
    /**
     * generateViewId gives each child a unique id; the ConstraintLayout constraints in setupLayout
     * refer to children only by id.
     */
    val unlockIcon: ImageView = ImageView(context).also {
        it.id = generateViewId()
    }
    val priceView: TextView = TextView(context).also {
        it.id = generateViewId()
        // Keeps the price at least two ems wide even for short values.
        it.minEms = 2
        // Drops the font's extra top and bottom padding so the text bounds hug the glyphs.
        it.includeFontPadding = false
    }
    val labelView: TextView = TextView(context).also {
        it.id = generateViewId()
        it.includeFontPadding = false
    }

    val descView: TextView = TextView(context).also {
        it.id = generateViewId()
        it.includeFontPadding = false
    }

    constructor(context: Context) : super(context) {
        setupLayout(context, null, 0, 0)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        setupLayout(context, attributeSet, 0, 0)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        setupLayout(context, attributeSet, defStyleAttr, 0)
    }

    private fun setupLayout(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        addView(unlockIcon, ConstraintLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            // Binding both top and bottom to the parent centres the icon vertically at the end
            // edge.
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            horizontalChainStyle = 2
        })
        addView(priceView, ConstraintLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            topToTop = LayoutParams.PARENT_ID
            // The price sits just left of the icon with 20dp between them. Its start link to
            // labelView works although the label is added later, since constraints resolve by id
            // at layout time.
            endToStart = unlockIcon.id
            startToEnd = labelView.id
            marginEnd = Dimension.dpToPx(20f)
        })
        addView(labelView, ConstraintLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            topToTop = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToStart = priceView.id
            marginEnd = Dimension.dpToPx(5f)
            // Lets the wrap_content label shrink to its constraints, so a long label wraps instead
            // of running under the price.
            constrainedWidth = true
        })
        // Width 0 means match constraints: the description spans from the label's start to the
        // price's end, sits under the label and reaches the parent's bottom.
        addView(descView, ConstraintLayout.LayoutParams(
            0,
            LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = labelView.id
            topToBottom = labelView.id
            endToEnd = priceView.id
            bottomToBottom = LayoutParams.PARENT_ID
        })

        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.TarotPriceButton,
            defStyleAttr,
            defStyleRes
        )
        // Only attributes that resolved to a value come back from getIndex. Index 9 sets the icon,
        // 0 to 2 the description's text, color and size, 3 to 5 the label's, and 6 to 8 the
        // price's.
        for (index in 0 until typedArray.indexCount) {
            when (val attr = typedArray.getIndex(index)) {
                9 -> {
                    setUnlockButtonDrawable(
                        typedArray.getDrawable(attr)
                    )
                }

                0 -> {
                    setDesc(typedArray.getString(attr))
                }

                1 -> {
                    // Each color falls back to the view's current color, so an unreadable value
                    // leaves it unchanged.
                    setDescTextColor(
                        typedArray.getColor(
                            attr,
                            descView.currentTextColor
                        )
                    )
                }

                2 -> {
                    // getDimensionPixelOffset gives whole pixels (16.75 becomes 16), and
                    // COMPLEX_UNIT_PX applies them as they are, so no further sp scaling happens;
                    // the fallback is the current size.
                    setDescTextSizeUnit(
                        TypedValue.COMPLEX_UNIT_PX,
                        typedArray.getDimensionPixelOffset(
                            attr,
                            descView.textSize.toInt()
                        ).toFloat()
                    )
                }

                3 -> {
                    setLabel(typedArray.getString(attr))
                }

                4 -> {
                    setLabelTextColor(
                        typedArray.getColor(
                            attr,
                            labelView.currentTextColor
                        )
                    )
                }

                5 -> {
                    setLabelTextSizeUnit(
                        TypedValue.COMPLEX_UNIT_PX,
                        typedArray.getDimensionPixelOffset(
                            attr,
                            labelView.textSize.toInt()
                        ).toFloat()
                    )
                }

                6 -> {
                    setPrice(typedArray.getString(attr))
                }

                7 -> {
                    setPriceTextColor(
                        typedArray.getColor(
                            attr,
                            priceView.currentTextColor
                        )
                    )
                }

                8 -> {
                    setPriceTextSizeUnit(
                        TypedValue.COMPLEX_UNIT_PX,
                        typedArray.getDimensionPixelOffset(
                            attr,
                            priceView.textSize.toInt()
                        ).toFloat()
                    )
                }
            }
        }
        // Recycled after the loop; the array must not be used again.
        typedArray.recycle()
    }

    /**
     * A null price, which typedArray.getString can return, shows no text.
     */
    fun setPrice(price: String?) {
        priceView.text = price
    }

    fun setLabel(label: String?) {
        labelView.text = label
    }

    fun setDesc(desc: String?) {
        descView.text = desc
    }

    /**
     * Takes the size in an explicit TypedValue unit, such as the pixels used in setupLayout.
     */
    fun setPriceTextSizeUnit(unit: Int, size: Float) {
        priceView.setTextSize(unit, size)
    }

    /**
     * Plain TextView.textSize setter, so the value is in scaled pixels.
     */
    fun setPriceTextSize(size: Float) {
        priceView.textSize = size
    }

    fun setLabelTextSizeUnit(unit: Int, size: Float) {
        labelView.setTextSize(unit, size)
    }

    fun setLabelTextSize(size: Float) {
        labelView.textSize = size
    }

    fun setDescTextSizeUnit(unit: Int, size: Float) {
        descView.setTextSize(unit, size)
    }

    fun setDescTextSize(size: Float) {
        descView.textSize = size
    }

    fun setPriceTextColor(@ColorInt color: Int) {
        priceView.setTextColor(color)
    }

    fun setLabelTextColor(@ColorInt color: Int) {
        labelView.setTextColor(color)
    }

    fun setDescTextColor(@ColorInt color: Int) {
        descView.setTextColor(color)
    }

    fun setUnlockButtonDrawable(drawable: Drawable?) {
        unlockIcon.setImageDrawable(drawable)
    }

    /**
     * Resource overload: resolves the string from context once, at call time.
     */
    fun setLabel(@StringRes stringId: Int) {
        labelView.text = context.getString(stringId)
    }

    fun setDesc(@StringRes stringId: Int) {
        descView.text = context.getString(stringId)
    }
}
