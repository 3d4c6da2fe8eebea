/*
 * Describes the list row for a deck's card-effect function, holding the deck id, two flags and the
 * effect list, with a view type fixed to the card-effects constant.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.options.option

import android.graphics.Color
import androidx.annotation.ColorInt
import com.dormelin.ixdarix.core.model.tarot.TarotExperimentalFunction

data class DeckCardEffectsOption(
    override val option: Option,
    val deckId: String,
    val enabled: Boolean,
    val isNeedDcFunctionOwned: Boolean,
    val cardEffects: List<TarotExperimentalFunction>,
    override val title: String,
    @ColorInt override val titleColor: Int = Color.BLACK,
    override val tag: Any? = null,
) : FunctionOption {
    override val viewType = FunctionOption.TYPE_DECK_CARD_EFFECTS

    /**
     * Declared in the body rather than the constructor, so equals, hashCode and copy ignore it.
     */
    override var subTitle: String? = null
}
