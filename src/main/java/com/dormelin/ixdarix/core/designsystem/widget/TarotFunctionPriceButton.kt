/*
 * A ConstraintLayout that builds four children in code: an icon, a price, a label and a
 * description. It constrains them to each other and then applies styled attributes through its
 * public setters. The children get generated ids in their property initializers, which run before
 * init, so the constraints can refer to sibling ids. Size attributes are read as whole pixels and
 * applied with COMPLEX_UNIT_PX. The unit-less size setters go through TextView.textSize instead.
 */
package com.dormelin.ixdarix.core.designsystem.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dormelin.ixdarix.core.designsystem.R
import com.dormelin.ixdarix.core.designsystem.util.dpToPx

/**
 * A composite button-like view that renders an unlock icon, a price, a label and a description.
 */
class TarotFunctionPriceButton
/**
 * This generates the one-, two- and three-argument constructors that Java callers and XML
 * inflation use.
 */
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Unlock button image.
     */
    val unlockButtonImage =
        ImageView(context).apply {
            // A generated id is needed because sibling constraints refer to each view by id.
            id = View.generateViewId()
        }

    /**
     * Price text.
     */
    val priceView =
        TextView(context).apply {
            id = View.generateViewId()
            // The price is at least two ems wide even when its text is shorter.
            minEms = 2
            // Extra font padding is removed so the text's top lines up with the constraint at the
            // parent's top.
            includeFontPadding = false
        }

    /**
     * Label text shown beside the price.
     */
    val labelView =
        TextView(context).apply {
            id = View.generateViewId()
            includeFontPadding = false
        }

    /**
     * Description text shown below the label.
     */
    val descView =
        TextView(context).apply {
            id = View.generateViewId()
            includeFontPadding = false
        }

    init {
        // defStyleRes is always 0, so only the theme's defStyleAttr and the XML attributes supply
        // values.
        initLayout(context, attrs, defStyleAttr, 0)
    }

    fun initLayout(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) {
        // Because the icon is pinned to the parent's top and bottom, it is centered vertically at
        // the start.
        addView(
            unlockButtonImage,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
            ).apply {
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                startToStart = LayoutParams.PARENT_ID
                horizontalChainStyle = LayoutParams.CHAIN_PACKED
            },
        )

        addView(
            priceView,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
            ).apply {
                topToTop = LayoutParams.PARENT_ID
                startToEnd = unlockButtonImage.id
                // Price and label point at each other, price end to label start and label start to
                // price end. This links them horizontally between the icon and the parent's end.
                endToStart = labelView.id
                marginEnd = dpToPx(20f)
            },
        )

        addView(
            labelView,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
            ).apply {
                topToTop = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                startToEnd = priceView.id
                marginEnd = dpToPx(5f)
                // With constrainedWidth, the wrap-content label keeps within its constraints, so
                // long text wraps instead of overflowing the parent.
                constrainedWidth = true
            },
        )

        // The match-constraint width makes the description span from the price's start to the
        // label's end, directly below the label.
        addView(
            descView,
            LayoutParams(
                LayoutParams.MATCH_CONSTRAINT,
                LayoutParams.WRAP_CONTENT,
            ).apply {
                endToEnd = labelView.id
                topToBottom = labelView.id
                startToStart = priceView.id
                bottomToBottom = LayoutParams.PARENT_ID
            },
        )

        // Attributes are read after the children are added, so the setters act on live views and
        // the fallbacks can use their current values.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.TarotFunctionPriceButton,
            defStyleAttr,
            defStyleRes,
        ).apply {
            for (index in 0 until indexCount) {
                when (val attr = getIndex(index)) {
                    R.styleable.TarotFunctionPriceButton_label -> {
                        // getString returns a nullable String, which selects the setLabel(String?)
                        // overload rather than the resource-id one. A null value clears the label.
                        setLabel(getString(attr))
                    }
                    R.styleable.TarotFunctionPriceButton_labelTextColor -> {
                        // If the color can't be read, the label keeps its current text color.
                        setLabelTextColor(getColor(attr, labelView.currentTextColor))
                    }
                    R.styleable.TarotFunctionPriceButton_labelTextSize -> {
                        // getDimensionPixelOffset truncates. For example, 14sp at a scale of 2.625
                        // is 36.75, which becomes 36px. The fallback is the label's current size,
                        // also truncated.
                        setLabelTextSizeUnit(
                            TypedValue.COMPLEX_UNIT_PX,
                            getDimensionPixelOffset(
                                attr,
                                labelView.textSize.toInt(),
                            ).toFloat(),
                        )
                    }

                    R.styleable.TarotFunctionPriceButton_price -> {
                        setPrice(getString(attr))
                    }
                    R.styleable.TarotFunctionPriceButton_priceTextColor -> {
                        setPriceTextColor(getColor(attr, priceView.currentTextColor))
                    }
                    R.styleable.TarotFunctionPriceButton_priceTextSize -> {
                        setPriceTextSizeUnit(
                            TypedValue.COMPLEX_UNIT_PX,
                            getDimensionPixelOffset(
                                attr,
                                priceView.textSize.toInt(),
                            ).toFloat(),
                        )
                    }

                    R.styleable.TarotFunctionPriceButton_desc -> {
                        setDesc(getString(attr))
                    }
                    R.styleable.TarotFunctionPriceButton_descTextColor -> {
                        setDescTextColor(getColor(attr, descView.currentTextColor))
                    }
                    R.styleable.TarotFunctionPriceButton_descTextSize -> {
                        setDescTextSizeUnit(
                            TypedValue.COMPLEX_UNIT_PX,
                            getDimensionPixelOffset(attr, descView.textSize.toInt()).toFloat(),
                        )
                    }

                    R.styleable.TarotFunctionPriceButton_unlockButtonDrawable -> {
                        // A null drawable clears the icon.
                        setUnlockButtonDrawable(getDrawable(attr))
                    }
                }
            }
            // The TypedArray is returned to the system once every attribute has been applied.
            recycle()
        }
    }

    // Attribute parsing calls this with COMPLEX_UNIT_PX; callers can pass any TypedValue unit.
    fun setDescTextSizeUnit(
        unit: Int,
        size: Float,
    ) {
        descView.setTextSize(unit, size)
    }

    fun setLabelTextSizeUnit(
        unit: Int,
        size: Float,
    ) {
        labelView.setTextSize(unit, size)
    }

    fun setPriceTextSizeUnit(
        unit: Int,
        size: Float,
    ) {
        priceView.setTextSize(unit, size)
    }

    /**
     * Sets the description using a string resource.
     */
    fun setDesc(
        @StringRes resId: Int,
    ) {
        // An unknown resource id makes getString throw rather than leave the text unchanged.
        descView.text = context.getString(resId)
    }

    /**
     * Sets the description text color.
     */
    fun setDescTextColor(
        @ColorInt color: Int,
    ) {
        descView.setTextColor(color)
    }

    /**
     * Sets the description text size in scaled pixels.
     */
    fun setDescTextSize(size: Float) {
        descView.textSize = size
    }

    /**
     * Sets the label using a string resource.
     */
    fun setLabel(
        @StringRes resId: Int,
    ) {
        labelView.text = context.getString(resId)
    }

    /**
     * Sets the label text color.
     */
    fun setLabelTextColor(
        @ColorInt color: Int,
    ) {
        labelView.setTextColor(color)
    }

    /**
     * Sets the label text size in scaled pixels.
     */
    fun setLabelTextSize(size: Float) {
        labelView.textSize = size
    }

    /**
     * Sets the price text.
     */
    fun setPrice(text: String?) {
        priceView.text = text
    }

    /**
     * Sets the price text color.
     */
    fun setPriceTextColor(
        @ColorInt color: Int,
    ) {
        priceView.setTextColor(color)
    }

    /**
     * Sets the price text size in scaled pixels.
     */
    fun setPriceTextSize(size: Float) {
        priceView.textSize = size
    }

    // Passing null removes the icon image.
    fun setUnlockButtonDrawable(drawable: Drawable?) {
        unlockButtonImage.setImageDrawable(drawable)
    }

    /**
     * Sets the description text directly.
     */
    fun setDesc(text: String?) {
        descView.text = text
    }

    /**
     * Sets the label text directly.
     */
    fun setLabel(text: String?) {
        labelView.text = text
    }
}
