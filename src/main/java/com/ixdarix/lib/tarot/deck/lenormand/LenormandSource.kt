/*
 * Subclasses supply the cards. lenormandCards builds them once, on first read, and EMPTY supplies
 * none.
 */
package com.ixdarix.lib.tarot.deck.lenormand

import com.ixdarix.lib.tarot.view.tarot.Card

abstract class LenormandSource {

    val lenormandCards: List<Card> by lazy { onCreateLenormandCards() }

    abstract fun onCreateLenormandCards(): List<Card>

    companion object {
        val EMPTY: LenormandSource = object : LenormandSource() {
            override fun onCreateLenormandCards() = emptyList<Card>()
        }
    }
}
