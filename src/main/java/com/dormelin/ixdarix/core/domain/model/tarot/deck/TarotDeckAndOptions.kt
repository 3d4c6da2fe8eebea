/*
 * Pairs a deck with its function options; the experimental-function list joins each option's
 * entries in option order, is rebuilt on every read, and is empty without options.
 */
package com.dormelin.ixdarix.core.domain.model.tarot.deck

import com.dormelin.ixdarix.core.model.tarot.TarotDcFunctionOption
import com.dormelin.ixdarix.core.model.tarot.TarotDeck
import com.dormelin.ixdarix.core.model.tarot.TarotExperimentalFunction

data class TarotDeckAndOptions(
    val deck: TarotDeck,
    val options: List<TarotDcFunctionOption>,
) {
    /**
     * 该塔罗牌所有选项中的实验功能，合并为一个列表。
     */
    val experimentalFunctions: List<TarotExperimentalFunction>
        get() = options.map { it.experimentalFunctions }.flatten()
}
