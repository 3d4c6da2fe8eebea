/*
 * A centred horizontal footer row for paged lists, holding a small spinner and a status line.
 * Setting state stores the value and redraws at once. All display logic lives in render, which
 * sets visibility and text together from the one state, so the two never disagree.
 */
package com.dormelin.ixdarix.core.designsystem.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.dormelin.ixdarix.core.designsystem.R
import com.dormelin.ixdarix.core.designsystem.util.dpToPx
import com.dormelin.ixdarix.core.designsystem.widget.LoadingView

/**
 * List footer that shows the paging state: a spinner while loading, a hint to load the next page,
 * the end of the list, or a failure that can be retried. NONE shows nothing.
 */
class LoadMoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * This view sets no click listener of its own; NEXT and ERROR differ from END only in their
     * text.
     */
    enum class State { NONE, LOADING, NEXT, END, ERROR }

    private val loadingView = LoadingView(context).apply {
        // One pixel value sizes both the layout box and the spinner's drawing, so the two stay
        // equal; for example, 20dp at density 2 is 40px.
        val size = dpToPx(20f)
        layoutParams = LayoutParams(size, size).apply { marginEnd = dpToPx(8f) }
        setLoadingSize(size)
    }

    private val textView = TextView(context).apply {
        textSize = 13f
    }

    /**
     * Assigning the same value again still re-renders, because there is no equality check.
     */
    var state: State = State.NONE
        set(value) {
            field = value
            render(value)
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // The footer still takes 48dp in NONE, even though both children are gone then.
        minimumHeight = dpToPx(48f)
        addView(loadingView)
        addView(textView)
        // This call is needed because the property setter does not run for the initial value, so
        // without it NONE would never be applied before the first layout.
        render(state)
    }

    private fun render(state: State) {
        loadingView.isVisible = state == State.LOADING
        // isVisible false means GONE, so in every state except LOADING the text sits centred on
        // its own.
        textView.isVisible = state != State.NONE
        when (state) {
            State.NONE -> textView.text = null
            State.LOADING -> textView.setText(R.string.load_more_loading)
            State.NEXT -> textView.setText(R.string.load_more_next)
            State.END -> textView.setText(R.string.load_more_end)
            State.ERROR -> textView.setText(R.string.load_more_error)
        }
    }
}
