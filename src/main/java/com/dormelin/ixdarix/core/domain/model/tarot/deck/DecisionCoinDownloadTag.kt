/*
 * Wraps either a decision coin or a deck with its cards as one tag type.
 */
package com.dormelin.ixdarix.core.domain.model.tarot.deck

import com.dormelin.ixdarix.core.model.tarot.DecisionCoin
import com.dormelin.ixdarix.core.model.tarot.TarotDeckWithCards

/**
 * Sealed, so a when over Coin and Background needs no else branch.
 */
sealed interface DecisionCoinDownloadTag {
    data class Coin(
        val coin: DecisionCoin
    ) : DecisionCoinDownloadTag

    data class Background(
        val deck: TarotDeckWithCards
    ) : DecisionCoinDownloadTag
}
