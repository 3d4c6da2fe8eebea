/*
 * Predicate that is true when a card's name matches the name of any excluded card in the deck; no
 * other field is compared.
 */
package app.tarot.spread

import com.ixdarix.lib.tarot.view.tarot.Card
import com.ixdarix.lib.tarot.view.tarot.Deck

internal class ExcludedCardFilter(val deck: Deck) : (Card) -> Boolean {
    override fun invoke(card: Card): Boolean {
        for (c in deck.excludeCards) {
            if (card.name == c.name) return true
        }
        return false
    }
}
