/*
 * Supplies the card lists of one tarot deck by overriding the TarotDeckSource hooks, one per
 * group: the Major Arcana, the four minor suits and the extra cards. Every card is built by
 * createCard from its display name alone, so the same string gives both the name the card carries
 * and the asset path of its image. The Major Arcana list has 22 names. Each suit list has 14
 * names, running Ace to Ten and then Page, Knight, Queen and King. There are no extra cards.
 */
package com.ixdarix.lib.tarot.deck.tarot.popular

import com.ixdarix.lib.tarot.deck.tarot.TarotDeckSource
import com.ixdarix.lib.tarot.util.toAssetUri
import com.ixdarix.lib.tarot.view.tarot.Card

class PopularTarotDeckSource : TarotDeckSource() {
    /**
     * createCard sits in the companion object and uses no instance state, so all five overrides
     * build cards the same way.
     */
    companion object {
        // Card images live in the assets as lower-case, underscore-separated file names
        private fun createCard(name: String): Card {
            // Only spaces become underscores and only the file-name part is lower-cased. For
            // example, "The Hanged Man" gives "tarot/deck/tarot/popular/the_hanged_man.png" before
            // toAssetUri is applied. A name with other punctuation keeps it in the file name, so a
            // matching image asset must exist for each name.
            return Card(name, ("tarot/deck/tarot/popular/" + "${name.replace(" ", "_")}.png".lowercase()).toAssetUri())
        }
    }

    /**
     * Returns an empty list, so this deck has no cards outside the Major Arcana and the four
     * suits.
     */
    override fun onCreateAdditionalCards(): List<Card> {
        return listOf()
    }

    /**
     * The 14 cups are listed in rank order, Ace to Ten and then the court cards. The other suit
     * lists follow the same pattern.
     */
    override fun onCreateCupsCards(): List<Card> {
        return listOf(
            createCard("Ace of Cups"),
            createCard("Two of Cups"),
            createCard("Three of Cups"),
            createCard("Four of Cups"),
            createCard("Five of Cups"),
            createCard("Six of Cups"),
            createCard("Seven of Cups"),
            createCard("Eight of Cups"),
            createCard("Nine of Cups"),
            createCard("Ten of Cups"),
            createCard("Page of Cups"),
            createCard("Knight of Cups"),
            createCard("Queen of Cups"),
            createCard("King of Cups"),
        )
    }

    /**
     * Single-word names such as "Strength" or "Death" give file names with no underscore, for
     * example "strength.png".
     */
    override fun onCreateMajorArcanaCards(): List<Card> {
        return listOf(
            createCard("The Fool"),
            createCard("The Magician"),
            createCard("The High Priestess"),
            createCard("The Empress"),
            createCard("The Emperor"),
            createCard("The Hierophant"),
            createCard("The Lovers"),
            createCard("The Chariot"),
            createCard("Strength"),
            createCard("The Hermit"),
            createCard("Wheel of Fortune"),
            createCard("Justice"),
            createCard("The Hanged Man"),
            createCard("Death"),
            createCard("Temperance"),
            createCard("The Devil"),
            createCard("The Tower"),
            createCard("The Star"),
            createCard("The Moon"),
            createCard("The Sun"),
            createCard("Judgement"),
            createCard("The World")
        )
    }

    /**
     * Built from the same 14 rank names as cups, so "Ace of Pentacles" maps to
     * "ace_of_pentacles.png".
     */
    override fun onCreatePentaclesCards(): List<Card> {
        return listOf(
            createCard("Ace of Pentacles"),
            createCard("Two of Pentacles"),
            createCard("Three of Pentacles"),
            createCard("Four of Pentacles"),
            createCard("Five of Pentacles"),
            createCard("Six of Pentacles"),
            createCard("Seven of Pentacles"),
            createCard("Eight of Pentacles"),
            createCard("Nine of Pentacles"),
            createCard("Ten of Pentacles"),
            createCard("Page of Pentacles"),
            createCard("Knight of Pentacles"),
            createCard("Queen of Pentacles"),
            createCard("King of Pentacles"),
        )
    }

    /**
     * Each swords name gives its own asset path, for example "Knight of Swords" becomes
     * "knight_of_swords.png".
     */
    override fun onCreateSwordsCards(): List<Card> {
        return listOf(
            createCard("Ace of Swords"),
            createCard("Two of Swords"),
            createCard("Three of Swords"),
            createCard("Four of Swords"),
            createCard("Five of Swords"),
            createCard("Six of Swords"),
            createCard("Seven of Swords"),
            createCard("Eight of Swords"),
            createCard("Nine of Swords"),
            createCard("Ten of Swords"),
            createCard("Page of Swords"),
            createCard("Knight of Swords"),
            createCard("Queen of Swords"),
            createCard("King of Swords"),
        )
    }

    /**
     * The wands list ends the suit lists. "King of Wands" maps to "king_of_wands.png".
     */
    override fun onCreateWandsCards(): List<Card> {
        return listOf(
            createCard("Ace of Wands"),
            createCard("Two of Wands"),
            createCard("Three of Wands"),
            createCard("Four of Wands"),
            createCard("Five of Wands"),
            createCard("Six of Wands"),
            createCard("Seven of Wands"),
            createCard("Eight of Wands"),
            createCard("Nine of Wands"),
            createCard("Ten of Wands"),
            createCard("Page of Wands"),
            createCard("Knight of Wands"),
            createCard("Queen of Wands"),
            createCard("King of Wands"),
        )
    }
}
