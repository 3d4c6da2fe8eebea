/*
 * Base for card providers: a subclass builds its list in onCreateOracleCards. The base calls it
 * only on the first read of oracleCards and caches the result per instance.
 */
package com.ixdarix.lib.tarot.deck.oracle

import com.ixdarix.lib.tarot.view.tarot.Card

abstract class OracleSource {
    abstract fun onCreateOracleCards(): List<Card>

    private val oracleCardsLazy = lazy {
        onCreateOracleCards()
    }

    val oracleCards: List<Card> get() = oracleCardsLazy.value

    companion object {
        private val emptySource = object : OracleSource() {
            override fun onCreateOracleCards(): List<Card> {
                return emptyList()
            }
        }

        /**
         * Every read returns the same shared instance, whose card list is always empty.
         */
        val EMPTY: OracleSource get() = emptySource
    }
}
