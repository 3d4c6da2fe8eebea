/*
 * Defines a closed set of value types, each pairing one kind of deck asset with the model objects
 * that identify it: card faces, raster card faces, copper cash faces, coins, decision coin faces
 * and card effects. Because every variant is a data class, two tags built from equal fields
 * compare and hash as equal, so a `when` over the interface must cover all six.
 */
package com.dormelin.ixdarix.core.domain.model.tarot.deck

import com.dormelin.ixdarix.core.model.tarot.DecisionCoin
import com.dormelin.ixdarix.core.model.tarot.TarotCard
import com.dormelin.ixdarix.core.model.tarot.TarotCoin
import com.dormelin.ixdarix.core.model.tarot.TarotCoinsFunction
import com.dormelin.ixdarix.core.model.tarot.TarotCopperCash
import com.dormelin.ixdarix.core.model.tarot.TarotDeck
import com.dormelin.ixdarix.core.model.tarot.TarotExperimentalFunction

sealed interface TarotDeckDownloadTag {
    data class CardFace(val card: TarotCard) : TarotDeckDownloadTag

    data class RasterCardFace(val card: TarotCard) : TarotDeckDownloadTag

    data class CopperCashFace(val copperCash: TarotCopperCash) : TarotDeckDownloadTag

    /**
     * Coin and CardEffect also carry the deck, so the same coin or function under two different
     * decks gives two unequal tags.
     */
    data class Coin(
        val deck: TarotDeck,
        val coinsFunction: TarotCoinsFunction,
        val tarotCoin: TarotCoin,
    ) : TarotDeckDownloadTag

    data class DecisionCoinFace(val coin: DecisionCoin) : TarotDeckDownloadTag

    data class CardEffect(
        val deck: TarotDeck,
        val function: TarotExperimentalFunction,
    ) : TarotDeckDownloadTag
}
