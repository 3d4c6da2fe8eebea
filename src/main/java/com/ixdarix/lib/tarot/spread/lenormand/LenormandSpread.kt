/*
 * Maps each named Lenormand layout to a fixed array of card positions and wraps it in a Spread
 * together with the caller's deck, reversed flag and note. The single entry point obtain first
 * picks the position array with an exhaustive when over Name, then picks two per-layout integers,
 * themeCardNumber and rowNumber, from smaller when blocks whose else branches cover most names. No
 * state is kept between calls: each call builds a fresh array and a fresh Spread.
 */
package com.ixdarix.lib.tarot.spread.lenormand

import android.content.Context
import com.ixdarix.lib.tarot.view.tarot.Deck
import com.ixdarix.lib.tarot.view.tarot.IPosition
import com.ixdarix.lib.tarot.view.tarot.Position
import com.ixdarix.lib.tarot.view.tarot.Spread

object LenormandSpread {

    /**
     * Each constant's name string becomes the Spread name in obtain, so renaming a constant also
     * changes that string, and adding one makes the position when fail to compile until a branch
     * is written for it.
     */
    enum class Name {
        NONE,
        TWO_CARD_SPECIAL_SPREAD,
        THREE_CARD_SPECIAL_SPREAD,
        FIVE_CARD_SPECIAL_SPREAD,
        NINE_CARD_SPECIAL_SPREAD,
        DAILY_AHEAD,
        THREE_CARD,
        SPREAD_OF_LOVE,
        FOUR_CARD_FUTURE_SPREAD,
        RAPID_ANALYSIS,
        NEW_BUSINESS,
        MONEY,
        FIVE_CARD,
        SEARCHING_FOR_LOVE,
        THREE_LEVEL,
        DESIRED_GOALS,
        HEART_SHAPED,
        MONTHLY_AHEAD,
        LENORMAND_14,
        LENORMAND_15,
        SOUL_MATE,
        NINE_CARD_NO_SPREAD,
        LENORMAND_18,
        DREAM,
        RELATIONSHIP,
        LENORMAND_21,
        CELTIC_CROSS,
        BIG_ROUND_TABLE,
    }

    /**
     * Builds the result in two steps: the when below picks a Position array for name, then the
     * Spread constructor receives it with fixed nulls for click and moon positions. The
     * themeCardNumber and rowNumber values come from the name alone. The deck, reversed flag and
     * note are passed through unchanged, and note may stay null.
     */
    fun obtain(
        context: Context,
        name: Name,
        deck: Deck,
        reversed: Boolean = false,
        note: String? = null
    ): Spread {
        // Order inside each array is the order the positions are handed to Spread, so swapping two
        // entries changes which card lands where even when the set of points stays the same.
        val positions: Array<IPosition> = when (name) {
            // NONE yields an empty array, so the Spread gets zero positions rather than a null.
            Name.NONE -> {
                arrayOf()
            }
            // Entries in every branch use first and second arguments between 0 and 1, often
            // mirrored about .5: here .375 and .625 sum to 1.
            Name.TWO_CARD_SPECIAL_SPREAD -> {
                arrayOf(
                    Position(.375f, .5f),
                    Position(.625f, .535f)
                )
            }
            Name.THREE_CARD_SPECIAL_SPREAD -> {
                arrayOf(
                    Position(.5f, .475f),
                    Position(.275f, .525f),
                    Position(.725f, .525f)
                )
            }
            Name.FIVE_CARD_SPECIAL_SPREAD -> {
                arrayOf(
                    Position(.5f, .45f),
                    Position(.15f, .55f),
                    Position(.325f, .5f),
                    Position(.675f, .5f),
                    Position(.85f, .55f)
                )
            }
            // The first entry sits at (.5, .5) and the other eight form a 3 by 3 grid with step
            // .25 around it, so the middle grid point is left out to avoid placing that center
            // twice.
            Name.NINE_CARD_SPECIAL_SPREAD -> {
                arrayOf(
                    Position(.5f, .5f),
                    Position(.25f, .25f),
                    Position(.5f, .25f),
                    Position(.75f, .25f),
                    Position(.25f, .5f),
                    Position(.75f, .5f),
                    Position(.25f, .75f),
                    Position(.5f, .75f),
                    Position(.75f, .75f),
                )
            }
            Name.DAILY_AHEAD -> {
                arrayOf(
                    Position(.5f, .5f),
                )
            }
            // Only a few entries pass a third argument; here the outer two get 30 and -30, equal
            // in size and opposite in sign, matching their mirrored first arguments .25 and .75.
            Name.THREE_CARD -> {
                arrayOf(
                    Position(.25f, .4875f, 30f),
                    Position(.5f, .52f),
                    Position(.75f, .4875f, -30f)
                )
            }
            Name.SPREAD_OF_LOVE -> {
                arrayOf(
                    Position(.5f, .5f),
                    Position(.5f, .6f, -90f),
                    Position(.25f, .5f),
                    Position(.75f, .5f)
                )
            }
            Name.FOUR_CARD_FUTURE_SPREAD -> {
                arrayOf(
                    Position(.25f, .5f),
                    Position(.75f, .5f),
                    Position(.5f, .375f),
                    Position(.5f, .625f)
                )
            }
            // The first entry sits alone at .65 while the other three share the left side with
            // third arguments -50, -90 and -135.
            Name.RAPID_ANALYSIS -> {
                arrayOf(
                    Position(.65f, .5f),
                    Position(.4f, .325f, -50f),
                    Position(.2875f, .5f, -90f),
                    Position(.4f, .675f, -135f)
                )
            }
            Name.NEW_BUSINESS -> {
                arrayOf(
                    Position(.5f, .5f),
                    Position(.25f, .5f),
                    Position(.75f, .5f),
                    Position(.25f, .275f),
                    Position(.25f, .725f)
                )
            }
            Name.MONEY -> {
                arrayOf(
                    Position(.25f, .7f),
                    Position(.25f, .3f),
                    Position(.5f, .5f),
                    Position(.75f, .3f),
                    Position(.75f, .7f)
                )
            }
            // Center first, then a cross around it at distance .2: (.3, .5) and (.7, .5) sideways,
            // (.5, .7) and (.5, .3) in the other direction.
            Name.FIVE_CARD -> {
                arrayOf(
                    Position(.5f, .5f),
                    Position(.3f, .5f),
                    Position(.7f, .5f),
                    Position(.5f, .7f),
                    Position(.5f, .3f)
                )
            }
            Name.SEARCHING_FOR_LOVE -> {
                arrayOf(
                    Position(.5f, .5f),
                    Position(.25f, .5f),
                    Position(.5f, .3f),
                    Position(.5f, .7f),
                    Position(.75f, .5f)
                )
            }
            Name.THREE_LEVEL -> {
                arrayOf(
                    Position(.425f, .525f),
                    Position(.575f, .475f),
                    Position(.5f, .25f),
                    Position(.2f, .5f),
                    Position(.5f, .75f),
                    Position(.8f, .5f)
                )
            }
            Name.DESIRED_GOALS -> {
                arrayOf(
                    Position(.5f, .275f),
                    Position(.25f, .4f),
                    Position(.75f, .4f),
                    Position(.25f, .6f),
                    Position(.5f, .6f),
                    Position(.75f, .6f)
                )
            }
            // Seven points run down the left side to the lowest point at .815 and back up the
            // right side; each left first argument pairs with a right one summing to 1, such as
            // .14 and .86.
            Name.HEART_SHAPED -> {
                arrayOf(
                    Position(.3f, .325f),
                    Position(.14f, .5f),
                    Position(.3f, .675f),
                    Position(.5f, .815f),
                    Position(.7f, .675f),
                    Position(.86f, .5f),
                    Position(.7f, .325f),
                )
            }
            // Six points form two rows at .3375 and .6625, and the last two sit between columns:
            // .3375 is midway between .175 and .5.
            Name.MONTHLY_AHEAD -> {
                arrayOf(
                    Position(.175f, .3375f),
                    Position(.5f, .3375f),
                    Position(.825f, .3375f),
                    Position(.175f, .6625f),
                    Position(.5f, .6625f),
                    Position(.825f, .6625f),
                    Position(.3375f, .5f),
                    Position(.6625f, .5f)
                )
            }
            Name.LENORMAND_14 -> {
                arrayOf(
                    Position(.5f, .25f),
                    Position(.32f, .35f),
                    Position(.14f, .45f),
                    Position(.68f, .35f),
                    Position(.86f, .45f),
                    Position(.14f, .6375f),
                    Position(.86f, .6375f),
                    Position(.5f, .6375f)
                )
            }
            Name.LENORMAND_15 -> {
                arrayOf(
                    Position(.5f, .325f),
                    Position(.14f, .5f),
                    Position(.86f, .5f),
                    Position(.32f, .325f),
                    Position(.68f, .325f),
                    Position(.32f, .675f),
                    Position(.5f, .675f),
                    Position(.68f, .675f)
                )
            }
            Name.SOUL_MATE -> {
                arrayOf(
                    Position(.45f, .3f),
                    Position(.25f, .3f),
                    Position(.25f, .5f),
                    Position(.25f, .7f),
                    Position(.75f, .3f),
                    Position(.75f, .5f),
                    Position(.75f, .7f),
                    Position(.55f, .7f),
                )
            }
            // Same 3 by 3 grid as the nine-card special layout but listed row by row, with second
            // arguments .3, .5 and .7 and the center at index 4.
            Name.NINE_CARD_NO_SPREAD -> {
                arrayOf(
                    Position(.25f, .3f),
                    Position(.5f, .3f),
                    Position(.75f, .3f),
                    Position(.25f, .5f),
                    Position(.5f, .5f),
                    Position(.75f, .5f),
                    Position(.25f, .7f),
                    Position(.5f, .7f),
                    Position(.75f, .7f),
                )
            }
            // Two diagonals crossing at (.5, .5): the first five entries run from (.14, .1625) to
            // (.86, .8325), and the last four run the other diagonal with the shared center left
            // out.
            Name.LENORMAND_18 -> {
                arrayOf(
                    Position(.14f, .1625f),
                    Position(.32f, .3125f),
                    Position(.5f, .5f),
                    Position(.68f, .6825f),
                    Position(.86f, .8325f),
                    Position(.86f, .1625f),
                    Position(.68f, .3125f),
                    Position(.32f, .6825f),
                    Position(.14f, .8325f)
                )
            }
            Name.DREAM -> {
                arrayOf(
                    Position(.14f, .3f),
                    Position(.14f, .7f),
                    Position(.32f, .3f),
                    Position(.32f, .7f),
                    Position(.5f, .5f),
                    Position(.68f, .3f),
                    Position(.68f, .5f),
                    Position(.68f, .7f),
                    Position(.86f, .5f),
                )
            }
            // Thirteen entries: six in one row stepping .15 from .125 to .875, then two at .225,
            // two at .6 and three at .775.
            Name.RELATIONSHIP -> {
                arrayOf(
                    Position(.125f, .4f),
                    Position(.275f, .4f),
                    Position(.425f, .4f),
                    Position(.575f, .4f),
                    Position(.725f, .4f),
                    Position(.875f, .4f),
                    Position(.345f, .225f),
                    Position(.645f, .225f),
                    Position(.225f, .6f),
                    Position(.775f, .6f),
                    Position(.1f, .775f),
                    Position(.9f, .775f),
                    Position(.5f, .775f)
                )
            }
            // Rows at .8, .6, .4 and .2; the first six entries alternate between the .8 and .6
            // rows column by column, then come the five-entry .4 row and the three-entry .2 row.
            Name.LENORMAND_21 -> {
                arrayOf(
                    Position(.32f, .8f),
                    Position(.32f, .6f),
                    Position(.5f, .8f),
                    Position(.5f, .6f),
                    Position(.68f, .8f),
                    Position(.68f, .6f),
                    Position(.14f, .4f),
                    Position(.32f, .4f),
                    Position(.5f, .4f),
                    Position(.68f, .4f),
                    Position(.86f, .4f),
                    Position(.32f, .2f),
                    Position(.5f, .2f),
                    Position(.68f, .2f)
                )
            }
            // The second entry sits near the first and carries -90. The last four step by about
            // .056 in the first argument and about .167 in the second, from (0.7125, 0.725) to
            // (0.88, 0.225).
            Name.CELTIC_CROSS -> {
                arrayOf(
                    Position(.325f, .5f),
                    Position(.32f, .4f, -90f),
                    Position(.5625f, .5f),
                    Position(.32f, .7f),
                    Position(.32f, .25f),
                    Position(.12f, .5f),
                    Position(0.7125f, 0.725f),
                    Position(0.768f, 0.56f),
                    Position(0.825f, 0.393f),
                    Position(0.88f, 0.225f)
                )
            }
            // Thirty-six entries: four rows of eight with step .125 (.0625 + 7 × .125 = .9375),
            // rows spaced .15 apart from .2 to .65, then four more at .8.
            Name.BIG_ROUND_TABLE -> {
                arrayOf(
                    Position(.0625f, .2f),
                    Position(.1875f, .2f),
                    Position(.3125f, .2f),
                    Position(.4375f, .2f),
                    Position(.5625f, .2f),
                    Position(.6875f, .2f),
                    Position(.8125f, .2f),
                    Position(.9375f, .2f),
                    Position(.0625f, .35f),
                    Position(.1875f, .35f),
                    Position(.3125f, .35f),
                    Position(.4375f, .35f),
                    Position(.5625f, .35f),
                    Position(.6875f, .35f),
                    Position(.8125f, .35f),
                    Position(.9375f, .35f),
                    Position(.0625f, .5f),
                    Position(.1875f, .5f),
                    Position(.3125f, .5f),
                    Position(.4375f, .5f),
                    Position(.5625f, .5f),
                    Position(.6875f, .5f),
                    Position(.8125f, .5f),
                    Position(.9375f, .5f),
                    Position(.0625f, .65f),
                    Position(.1875f, .65f),
                    Position(.3125f, .65f),
                    Position(.4375f, .65f),
                    Position(.5625f, .65f),
                    Position(.6875f, .65f),
                    Position(.8125f, .65f),
                    Position(.9375f, .65f),
                    Position(.3125f, .8f),
                    Position(.4375f, .8f),
                    Position(.5625f, .8f),
                    Position(.6875f, .8f),
                )
            }
        }
        // Every spread is built with no click positions and no moon positions, so layout rests only on the
        // position list; the reversible flag is passed straight from the caller and defaults to
        // false.
        return Spread(
            name = name.name,
            deck = deck,
            positions = positions,
            clickPositions = null,
            moonPositions = null,
            reversed = reversed,
            themeCardNumber = when (name) {
                // Only these three names get 1; TWO_CARD_SPECIAL_SPREAD and every other name fall
                // to 0 through else.
                Name.THREE_CARD_SPECIAL_SPREAD,
                Name.FIVE_CARD_SPECIAL_SPREAD,
                Name.NINE_CARD_SPECIAL_SPREAD -> 1
                else -> 0
            },
            tag = note,
            rowNumber = when (name) {
                // Only these three layouts get a value other than 5; any new constant also gets 5
                // through else unless a branch is added here.
                Name.CELTIC_CROSS -> 6
                Name.RELATIONSHIP -> 7
                Name.BIG_ROUND_TABLE -> 8
                else -> 5
            }
        )
    }

}
