/*
 * Builds a name-to-position table once from the deck and compares cards by that position.
 */
package app.tarot.spread

import com.ixdarix.lib.tarot.view.tarot.Card
import com.ixdarix.lib.tarot.view.tarot.Deck

/**
 * Orders cards as the deck lists them, so a group is always shuffled from the same start order;
 * cards the deck does not hold go last.
 */
class CardOrderComparator(deck: Deck) : Comparator<Card> {
    private val order = HashMap<String, Int>().apply {
        // putIfAbsent keeps the first position of a name listed twice: listed at 2 and 5, it stays
        // 2.
        deck.cards.forEachIndexed { index, card -> putIfAbsent(card.name, index) }
    }

    /**
     * Names the deck lacks map to Int.MAX_VALUE, so two such cards compare equal.
     */
    override fun compare(a: Card, b: Card): Int =
        (order[a.name] ?: Int.MAX_VALUE).compareTo(order[b.name] ?: Int.MAX_VALUE)
}
