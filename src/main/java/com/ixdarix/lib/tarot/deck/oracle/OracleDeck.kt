/*
 * Builds the "oracle" Deck from whichever OracleSource is assigned to source.
 */
package com.ixdarix.lib.tarot.deck.oracle

import com.ixdarix.lib.tarot.view.tarot.Deck

object OracleDeck {
    const val DECK_ORACLE = "oracle"

    /**
     * Stays EMPTY, giving a deck with no cards, until a caller assigns a real source.
     */
    var source: OracleSource = OracleSource.EMPTY

    fun oracleDeck(): Deck {
        return Deck(DECK_ORACLE, source.oracleCards.toList())
    }
}
