/*
 * Contract for the view that prompts a flip, showing a prompt drawable and building PromptLayout
 * params from the card size.
 */
package com.ixdarix.lib.tarot.view

import android.graphics.drawable.Drawable
import android.view.View
import com.ixdarix.lib.tarot.view.tarot.CardSize
import com.ixdarix.lib.tarot.widget.PromptLayout.LayoutParams as FlipPromptLayoutParams

interface IFlipPromptView<T : View> {
    val flipPromptView: T
    fun setPromptDrawable(drawable: Drawable)
    fun onCreateLayoutParams(cardSize: CardSize): FlipPromptLayoutParams
}
