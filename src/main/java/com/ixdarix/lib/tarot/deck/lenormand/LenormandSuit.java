/*
 * Names the cards of a Lenormand deck as string constants on one suit type, Lenormand, which
 * implements LenormandSuit and through it Suit. Callers read the constants as card names and pass
 * INSTANCE where a suit object is needed. The literals are compile-time constants, so the compiler
 * copies them into every calling class, and a changed value takes effect only after those callers
 * are recompiled.
 */
package com.ixdarix.lib.tarot.deck.lenormand;

import com.ixdarix.lib.tarot.view.tarot.Suit;

public interface LenormandSuit extends Suit {
    final class Lenormand implements LenormandSuit {
        /**
         * The 38 names are sorted alphabetically by constant name, so their order gives no card
         * number.
         */
        public static final String ANCHOR = "Anchor";
        public static final String BEAR = "Bear";
        public static final String BIRDS = "Birds";
        public static final String BOOK = "Book";
        public static final String BOUQUET = "Bouquet";
        public static final String CHILD = "Child";
        public static final String CLOUDS = "Clouds";
        public static final String CLOVER = "Clover";
        public static final String COFFIN = "Coffin";
        public static final String CROSS = "Cross";
        public static final String CROSSROADS = "Crossroads";
        public static final String DOG = "Dog";
        public static final String FISH = "Fish";
        public static final String FOX = "Fox";
        public static final String GARDEN = "Garden";
        public static final String HEART = "Heart";
        public static final String HOUSE = "House";
        public static final String KEY = "Key";
        /**
         * Lady and Man each appear twice, told apart only by the trailing A or B, so string
         * comparison treats each pair as two separate cards.
         */
        public static final String LADY_A = "Lady A";
        public static final String LADY_B = "Lady B";
        public static final String LETTER = "Letter";
        public static final String LILIES = "Lilies";
        public static final String MAN_A = "Man A";
        public static final String MAN_B = "Man B";
        public static final String MICE = "Mice";
        public static final String MOON = "Moon";
        public static final String MOUNTAIN = "Mountain";
        public static final String RIDER = "Rider";
        public static final String RING = "Ring";
        public static final String SCYTHE = "Scythe";
        public static final String SHIP = "Ship";
        public static final String SNAKE = "Snake";
        public static final String STARS = "Stars";
        public static final String STORK = "Stork";
        public static final String SUN = "Sun";
        public static final String TOWER = "Tower";
        public static final String TREE = "Tree";
        public static final String WHIPS = "Whips";

        public static final Lenormand INSTANCE = new Lenormand();
    }
}
