/*
 * Makes an ImageView its own flip prompt: the interface's view accessor returns the view itself,
 * the prompt drawable becomes its image, and its layout params are a square half the card's width.
 */
package com.ixdarix.lib.tarot.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import com.ixdarix.lib.tarot.view.IFlipPromptView
import com.ixdarix.lib.tarot.view.tarot.CardSize
import com.ixdarix.lib.tarot.widget.PromptLayout.LayoutParams as FlipPromptLayoutParams

/**
 * Default flip prompt: the prompt image, half a card wide, shown over the next card to flip.
 */
class FlipPromptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr), IFlipPromptView<FlipPromptView> {

    override val flipPromptView: FlipPromptView
        get() = this

    init {
        // FIT_CENTER keeps the drawable's aspect ratio inside the square box.
        scaleType = ScaleType.FIT_CENTER
    }

    override fun setPromptDrawable(drawable: Drawable) {
        setImageDrawable(drawable)
    }

    override fun onCreateLayoutParams(cardSize: CardSize): FlipPromptLayoutParams {
        // Both sides come from the width only. For example, a card 200 px wide gives a 100 x 100
        // prompt, and integer division rounds an odd width down, so 201 also gives 100.
        val size = cardSize.width / 2
        return FlipPromptLayoutParams(size, size)
    }
}
