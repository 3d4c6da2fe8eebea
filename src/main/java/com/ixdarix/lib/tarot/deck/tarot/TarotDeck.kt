/*
 * Builds Deck objects from the lists of one shared TarotDeckSource. Each requested group id maps
 * to a source list, the cards are concatenated in request order, and each id gets a group of card
 * names, with an all-cards group placed first. With the default EMPTY source, every group comes
 * out empty.
 */
package com.ixdarix.lib.tarot.deck.tarot

import com.ixdarix.lib.tarot.view.tarot.Card
import com.ixdarix.lib.tarot.view.tarot.CardGroup
import com.ixdarix.lib.tarot.view.tarot.CardGroupId
import com.ixdarix.lib.tarot.view.tarot.Deck

object TarotDeck {

    const val DECK_TAROT = "tarot"
    const val DECK_MAJOR_ARCANA = "major_arcana"

    /**
     * Read again on each build, so assigning a new source changes later decks but not decks
     * already returned.
     */
    var source: TarotDeckSource = TarotDeckSource.EMPTY

    // ==================== [ Private Members ] ====================

    private fun buildDeck(id: String, groupIds: Array<out CardGroupId>): Deck {
        val deckCards = ArrayList<Card>()
        val deckGroups = ArrayList<CardGroup>()
        groupIds.forEach { groupId ->
            val cards: List<Card>? = when(groupId) {
                is TarotCardGroup.MajorArcana -> source.majorArcanaCards
                is TarotCardGroup.Wands -> source.wandsCards
                is TarotCardGroup.Cups -> source.cupsCards
                is TarotCardGroup.Swords -> source.swordsCards
                is TarotCardGroup.Pentacles -> source.pentaclesCards
                is TarotCardGroup.Additional -> source.additionalCards
                else -> null
            }

            // Ids other than the six TarotCardGroup objects map to null and get no group, while an
            // empty list still yields an empty group.
            if (cards != null) {
                deckCards.addAll(cards)
                deckGroups.add(
                    CardGroup(groupId, ArrayList<String>().apply { cards.forEach  { add(it.name) } })
                )
            }
        }
        // Inserted at index 0 after the loop so that it lists every name in concatenation order.
        // For example, 22 major arcana cards plus four suits of 14 give 78 names, and tarotDeck
        // ends with 6 groups.
        deckGroups.add(
            0, CardGroup(
                CardGroupId.AllCards,
                ArrayList<String>().apply { deckCards.forEach { add(it.name) } })
        )
        return Deck(
            id,
            deckCards,
            deckGroups,
            tag = null,
        )
    }


    fun majorArcanaDeck(): Deck = buildDeck(
        DECK_MAJOR_ARCANA,
        arrayOf(TarotCardGroup.MajorArcana)
    )


    fun tarotDeck(): Deck = buildDeck(
        DECK_TAROT,
        arrayOf(
            TarotCardGroup.MajorArcana,
            TarotCardGroup.Wands,
            TarotCardGroup.Cups,
            TarotCardGroup.Swords,
            TarotCardGroup.Pentacles
        )
     )
}
