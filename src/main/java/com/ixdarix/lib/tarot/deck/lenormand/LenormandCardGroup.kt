/*
 * Names the cards of a Lenormand deck as string constants under a card group whose id is
 * "Lenormand". The values also serve as card names, and PopularLenormandDeckSource builds asset
 * file names from them, so renaming a constant changes which image file its card points to.
 */
package com.ixdarix.lib.tarot.deck.lenormand

import com.ixdarix.lib.tarot.view.tarot.CardGroupId

object LenormandCardGroup {
    object Lenormand : CardGroupId {
        override val id: String
            get() = "Lenormand"

        const val RIDER = "Rider"
        const val CLOVER = "Clover"
        const val SHIP = "Ship"
        const val HOUSE = "House"
        const val TREE = "Tree"
        const val CLOUDS = "Clouds"
        const val SNAKE = "Snake"
        const val COFFIN = "Coffin"
        const val BOUQUET = "Bouquet"
        const val SCYTHE = "Scythe"
        const val WHIPS = "Whips"
        const val BIRDS = "Birds"
        const val CHILD = "Child"
        const val FOX = "Fox"
        const val BEAR = "Bear"
        const val STARS = "Stars"
        const val STORK = "Stork"
        const val DOG = "Dog"
        const val TOWER = "Tower"
        const val GARDEN = "Garden"
        const val MOUNTAIN = "Mountain"
        const val CROSSROADS = "Crossroads"
        const val MICE = "Mice"
        const val HEART = "Heart"
        const val RING = "Ring"
        const val BOOK = "Book"
        const val LETTER = "Letter"
        /**
         * These paired figure names contain a space, which PopularLenormandDeckSource turns into
         * an underscore, giving file names such as man_a.png.
         */
        const val MAN_A = "Man A"
        const val MAN_B = "Man B"
        const val LADY_A = "Lady A"
        const val LADY_B = "Lady B"
        const val LILIES = "Lilies"
        const val SUN = "Sun"
        const val MOON = "Moon"
        const val KEY = "Key"
        const val FISH = "Fish"
        const val ANCHOR = "Anchor"
        const val CROSS = "Cross"
    }
}
