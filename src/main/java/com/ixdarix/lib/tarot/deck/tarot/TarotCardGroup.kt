/*
 * Gives each tarot card group a singleton CardGroupId whose id string names the group, and keeps
 * the name constants of that group's cards inside it. TarotDeck matches these objects by type to
 * pick which TarotDeckSource list feeds each group, so the objects act as keys while the cards
 * themselves come from the source. The constants are plain compile-time strings, and nothing here
 * ties them to the names of the cards a source returns.
 */
package com.ixdarix.lib.tarot.deck.tarot

import com.ixdarix.lib.tarot.view.tarot.CardGroupId

@Suppress("ClassName")
object TarotCardGroup {

    /**
     * Key for the major arcana, which TarotDeck maps to source.majorArcanaCards. Both
     * majorArcanaDeck and tarotDeck include it. It holds 22 name constants, from The Fool to The
     * World.
     */
    object MajorArcana : CardGroupId { override val id: String = "MajorArcana"
        const val THE_FOOL = "The Fool"
        const val THE_MAGICIAN = "The Magician"
        const val THE_HIGH_PRIESTESS = "The High Priestess"
        const val THE_EMPRESS = "The Empress"
        const val THE_EMPEROR = "The Emperor"
        const val THE_HIEROPHANT = "The Hierophant"
        const val THE_LOVERS = "The Lovers"
        const val THE_CHARIOT = "The Chariot"
        const val STRENGTH = "Strength"
        const val THE_HERMIT = "The Hermit"
        const val WHEEL_OF_FORTUNE = "Wheel of Fortune"
        const val JUSTICE = "Justice"
        const val THE_HANGED_MAN = "The Hanged Man"
        const val DEATH = "Death"
        const val TEMPERANCE = "Temperance"
        const val THE_DEVIL = "The Devil"
        const val THE_TOWER = "The Tower"
        const val THE_STAR = "The Star"
        const val THE_MOON = "The Moon"
        const val THE_SUN = "The Sun"
        const val JUDGEMENT = "Judgement"
        const val THE_WORLD = "The World"
    }

    /**
     * Wands suit key, mapped to source.wandsCards. Its 14 constants run from King down to Ace, but
     * card order in a built deck follows the source list, not this listing.
     */
    object Wands : CardGroupId { override val id: String = "Wands"
        const val KING_OF_WANDS = "King of Wands"
        const val QUEEN_OF_WANDS = "Queen of Wands"
        const val KNIGHT_OF_WANDS = "Knight of Wands"
        const val PAGE_OF_WANDS = "Page of Wands"
        const val TEN_OF_WANDS = "Ten of Wands"
        const val NINE_OF_WANDS = "Nine of Wands"
        const val EIGHT_OF_WANDS = "Eight of Wands"
        const val SEVEN_OF_WANDS = "Seven of Wands"
        const val SIX_OF_WANDS = "Six of Wands"
        const val FIVE_OF_WANDS = "Five of Wands"
        const val FOUR_OF_WANDS = "Four of Wands"
        const val THREE_OF_WANDS = "Three of Wands"
        const val TWO_OF_WANDS = "Two of Wands"
        const val ACE_OF_WANDS = "Ace of Wands"
    }

    /**
     * Cups suit key, mapped to source.cupsCards, with the same 14-name layout as Wands.
     */
    object Cups : CardGroupId { override val id: String = "Cups"
        const val KING_OF_CUPS = "King of Cups"
        const val QUEEN_OF_CUPS = "Queen of Cups"
        const val KNIGHT_OF_CUPS = "Knight of Cups"
        const val PAGE_OF_CUPS = "Page of Cups"
        const val TEN_OF_CUPS = "Ten of Cups"
        const val NINE_OF_CUPS = "Nine of Cups"
        const val EIGHT_OF_CUPS = "Eight of Cups"
        const val SEVEN_OF_CUPS = "Seven of Cups"
        const val SIX_OF_CUPS = "Six of Cups"
        const val FIVE_OF_CUPS = "Five of Cups"
        const val FOUR_OF_CUPS = "Four of Cups"
        const val THREE_OF_CUPS = "Three of Cups"
        const val TWO_OF_CUPS = "Two of Cups"
        const val ACE_OF_CUPS = "Ace of Cups"
    }

    /**
     * Swords suit key, mapped to source.swordsCards, with the same 14-name layout as Wands.
     */
    object Swords : CardGroupId { override val id: String = "Swords"
        const val KING_OF_SWORDS = "King of Swords"
        const val QUEEN_OF_SWORDS = "Queen of Swords"
        const val KNIGHT_OF_SWORDS = "Knight of Swords"
        const val PAGE_OF_SWORDS = "Page of Swords"
        const val TEN_OF_SWORDS = "Ten of Swords"
        const val NINE_OF_SWORDS = "Nine of Swords"
        const val EIGHT_OF_SWORDS = "Eight of Swords"
        const val SEVEN_OF_SWORDS = "Seven of Swords"
        const val SIX_OF_SWORDS = "Six of Swords"
        const val FIVE_OF_SWORDS = "Five of Swords"
        const val FOUR_OF_SWORDS = "Four of Swords"
        const val THREE_OF_SWORDS = "Three of Swords"
        const val TWO_OF_SWORDS = "Two of Swords"
        const val ACE_OF_SWORDS = "Ace of Swords"
    }

    /**
     * Pentacles suit key, mapped to source.pentaclesCards, with the same 14-name layout as Wands.
     */
    object Pentacles : CardGroupId { override val id: String = "Pentacles"
        const val KING_OF_PENTACLES = "King of Pentacles"
        const val QUEEN_OF_PENTACLES = "Queen of Pentacles"
        const val KNIGHT_OF_PENTACLES = "Knight of Pentacles"
        const val PAGE_OF_PENTACLES = "Page of Pentacles"
        const val TEN_OF_PENTACLES = "Ten of Pentacles"
        const val NINE_OF_PENTACLES = "Nine of Pentacles"
        const val EIGHT_OF_PENTACLES = "Eight of Pentacles"
        const val SEVEN_OF_PENTACLES = "Seven of Pentacles"
        const val SIX_OF_PENTACLES = "Six of Pentacles"
        const val FIVE_OF_PENTACLES = "Five of Pentacles"
        const val FOUR_OF_PENTACLES = "Four of Pentacles"
        const val THREE_OF_PENTACLES = "Three of Pentacles"
        const val TWO_OF_PENTACLES = "Two of Pentacles"
        const val ACE_OF_PENTACLES = "Ace of Pentacles"
    }


    /**
     * Key for source.additionalCards. It has no name constants, and neither deck that TarotDeck
     * builds passes it, so neither of those decks contains the additional cards.
     */
    object Additional : CardGroupId { override val id: String = "Additional" }
}
