/*
 * Centered vertical stack that shows either a loading indicator or a result message with an
 * optional title and action button, and takes taps while it is visible. The children are created
 * in property initializers and added in init, both of which run before any constructor body. This
 * lets initAttributes apply the loading size, the tint and the text colors from styled attributes
 * to views that already exist. show and showLoading set the visibility of each child from their
 * arguments and then show the whole view; hide only hides the container and leaves the children as
 * they were.
 */
package com.dormelin.ixdarix.core.designsystem.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import com.dormelin.ixdarix.core.designsystem.R
import com.dormelin.ixdarix.core.designsystem.util.dpToPx

class EmptyView : LinearLayout {

    private val loadingView = LoadingView(context).apply {
        visibility = View.GONE
    }

    private val titleView = TextView(context).apply {
        visibility = View.GONE
        gravity = Gravity.CENTER_HORIZONTAL
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        textSize = 13f
    }

    private val messageView = TextView(context).apply {
        visibility = View.GONE
        gravity = Gravity.CENTER_HORIZONTAL
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        textSize = 11f
    }

    /**
     * The background is removed so only the text shows, at a fixed 40 dp height.
     */
    private val actionButton = Button(context).apply {
        visibility = View.GONE

        gravity = Gravity.CENTER_HORIZONTAL

        val buttonHeight = dpToPx(40f)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, buttonHeight)

        background = null
        textSize = 13f
    }

    fun setMessageTextColor(@ColorInt color: Int) {
        messageView.setTextColor(color)
    }

    fun setTitleTextColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
    }

    fun setButtonTextColor(@ColorInt color: Int) {
        actionButton.setTextColor(color)
    }

    /**
     * Reads only this view's own visibility, so it is false when the view is INVISIBLE and stays
     * true while a parent is hidden.
     */
    val isShowing: Boolean
        get() = isVisible

    /**
     * The first two constructors use R.attr.a as the default style attribute; the third passes on
     * the caller's value.
     */
    constructor(context: Context) : super(context) {
        initAttributes(context, null, R.attr.a, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs, R.attr.a, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        initAttributes(context, attrs, defStyleAttr, 0)
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Clickable so that taps on the empty state do not fall through to content underneath.
        isClickable = true
        isFocusable = true

        // A transparent 8 dp divider drawn only between visible children acts as spacing, so
        // hidden children leave no extra gap.
        dividerDrawable = ShapeDrawable().apply {
            intrinsicHeight = dpToPx(8f)
            paint.color = Color.TRANSPARENT
        }
        showDividers = SHOW_DIVIDER_MIDDLE

        addView(loadingView)
        addView(titleView)
        addView(messageView)
        addView(actionButton)

        val padding = dpToPx(18f)
        setPadding(padding, padding, padding, padding)
    }

    // Applies the loading size, loading tint and text colors from the styled attributes
    fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Y, defStyleAttr, defStyleRes)
        // Walks only the attributes actually set, so any attribute left unset keeps its current
        // default.
        for (position in 0 until typedArray.indexCount) {
            when (val attr = typedArray.getIndex(position)) {
                R.styleable.Y_a0 -> {
                    // -1 marks a missing size; only a real value resizes the loading view.
                    val size = typedArray.getDimensionPixelSize(attr, -1)
                    if (size != -1) {
                        setLoadingSize(size)
                    }
                }

                R.styleable.Y_b0 -> typedArray.getColorStateList(attr)?.let { setLoadingTintList(it) }
                R.styleable.Y_d0 -> applyTextColor(typedArray, attr, titleView)
                R.styleable.Y_c0 -> applyTextColor(typedArray, attr, messageView)
                R.styleable.Y_Z -> applyTextColor(typedArray, attr, actionButton)
            }
        }
        // Returns the array for reuse, so it must come after the last read.
        typedArray.recycle()
    }

    fun applyTextColor(typedArray: TypedArray, attr: Int, view: TextView) {
        typedArray.getColorStateList(attr)?.let { view.setTextColor(it) }
    }

    /**
     * Text is replaced only when the argument is non-null, and visibility follows nullity, so a
     * null hides that line but keeps its old text. The button listener is always replaced, so with
     * a null onButtonClick a tap does nothing.
     */
    fun show(
        title: CharSequence?,
        message: CharSequence?,
        buttonText: CharSequence? = null,
        onButtonClick: (() -> Unit)? = null,
    ) {
        loadingView.isVisible = false
        title?.let { titleView.text = it }
        titleView.isVisible = title != null
        message?.let { messageView.text = it }
        messageView.isVisible = message != null
        buttonText?.let { actionButton.text = it }
        actionButton.isVisible = buttonText != null
        actionButton.setOnClickListener { onButtonClick?.invoke() }
        isVisible = true
    }

    fun showLoading(title: CharSequence? = null, message: CharSequence? = null) {
        loadingView.isVisible = true
        title?.let { titleView.text = it }
        titleView.isVisible = title != null
        message?.let { messageView.text = it }
        messageView.isVisible = message != null
        actionButton.isVisible = false
        // Drops the callback from an earlier show so the hidden button does not keep it.
        actionButton.setOnClickListener(null)
        isVisible = true
    }

    fun hide() {
        isVisible = false
    }

    fun setLoadingSize(size: Int) {
        // Reuses the params given to the loading view in init when they exist, otherwise makes new
        // ones; assigning them back triggers a new layout pass.
        val params = loadingView.layoutParams?.apply {
            width = size
            height = size
        } ?: LayoutParams(size, size)
        loadingView.layoutParams = params
        loadingView.setLoadingSize(size)
    }

    fun setLoadingTintList(tint: ColorStateList?) {
        loadingView.setLoadingTintList(tint)
    }
}
