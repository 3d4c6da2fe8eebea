/*
 * Describes a deck preference row and maps deck function options to list rows. The four listed
 * preference types become a PreferenceOption, CARD_EFFECT becomes a DeckCardEffectsOption, and
 * UNKNOWN gives null. Both kinds of row keep the source object as their tag.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.options.option

import android.graphics.Color
import androidx.annotation.ColorInt
import com.dormelin.ixdarix.core.model.tarot.TarotDcFunctionOption
import com.dormelin.ixdarix.core.model.tarot.TarotDcFunctionOptionType

data class PreferenceOption(
    override val option: Option,
    val enabled: Boolean,
    val isNeedDcFunctionOwned: Boolean,
    override val title: String,
    @ColorInt override val titleColor: Int = Color.BLACK,
    override val tag: Any? = null,
) : FunctionOption {
    override val viewType = FunctionOption.TYPE_PREFERENCE

    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    override var subTitle: String? = null
}

/**
 * Maps a deck function option to its list item; unknown types yield no item.
 */
fun TarotDcFunctionOption.toFunctionOption(option: Option, deckId: String): FunctionOption? {
    // The when is used as an expression with no else branch, so any new option type needs its own
    // branch here before the code compiles.
    return when (type) {
        TarotDcFunctionOptionType.UNKNOWN -> null
        TarotDcFunctionOptionType.DISABLE_CARDS,
        TarotDcFunctionOptionType.ONLY_USE,
        TarotDcFunctionOptionType.REPLACE_CARDS,
        TarotDcFunctionOptionType.REPLACE_CARDS_BY_RULE -> PreferenceOption(
            option,
            disabled,
            isNeedDcFunctionOwned,
            title,
            tag = this,
        )
        // Only this branch uses deckId and the experimental function list.
        TarotDcFunctionOptionType.CARD_EFFECT -> DeckCardEffectsOption(
            option,
            deckId,
            disabled,
            isNeedDcFunctionOwned,
            experimentalFunctions,
            title,
            tag = this,
        )
    }
}
