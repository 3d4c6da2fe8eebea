/*
 * Defines the supplier that TarotDeck reads card lists from, with one abstract factory per group
 * for a subclass to implement. Each list property calls its factory only on first read, through
 * Kotlin's synchronized lazy, and after that returns the same cached list for that source
 * instance.
 */
package com.ixdarix.lib.tarot.deck.tarot

import com.ixdarix.lib.tarot.view.tarot.Card

abstract class TarotDeckSource {

    @Suppress("PropertyName")
    val majorArcanaCards: List<Card> by lazy { onCreateMajorArcanaCards() }
    @Suppress("PropertyName")
    val wandsCards: List<Card> by lazy { onCreateWandsCards() }
    @Suppress("PropertyName")
    val cupsCards: List<Card> by lazy { onCreateCupsCards() }
    @Suppress("PropertyName")
    val swordsCards: List<Card> by lazy { onCreateSwordsCards() }
    @Suppress("PropertyName")
    val pentaclesCards: List<Card> by lazy { onCreatePentaclesCards() }

    @Suppress("PropertyName")
    val additionalCards: List<Card> by lazy { onCreateAdditionalCards() }

    abstract fun onCreateMajorArcanaCards(): List<Card>
    abstract fun onCreateWandsCards(): List<Card>
    abstract fun onCreateCupsCards(): List<Card>
    abstract fun onCreateSwordsCards(): List<Card>
    abstract fun onCreatePentaclesCards(): List<Card>

    abstract fun onCreateAdditionalCards(): List<Card>

    companion object {
        // Default value of TarotDeck.source. Every factory returns an empty list, so decks built
        // from it have groups but no cards.
        val EMPTY: TarotDeckSource = object : TarotDeckSource() {
            override fun onCreateMajorArcanaCards(): List<Card> { return emptyList() }
            override fun onCreateWandsCards(): List<Card> { return emptyList() }
            override fun onCreateCupsCards(): List<Card> { return emptyList() }
            override fun onCreateSwordsCards(): List<Card> { return emptyList() }
            override fun onCreatePentaclesCards(): List<Card> { return emptyList() }

            override fun onCreateAdditionalCards(): List<Card> { return emptyList() }
        }
    }
}
