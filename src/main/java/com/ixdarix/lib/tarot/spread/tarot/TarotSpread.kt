/*
 * Builds a Spread for a chosen layout name. For each TarotSpread.Name constant, obtain picks a
 * fixed array of card positions given as pairs of float fractions. Some layouts also get an array
 * of MoonPosition entries, whose hints are read from string resources through the given Context.
 * The when expression is the only place these layouts are defined and must stay exhaustive, so
 * adding a Name constant forces a matching branch here. Everything ends in one Spread constructor
 * call that receives the constant's name string, the deck, both arrays, and the caller's treeRoots
 * and imagePath.
 */
package com.ixdarix.lib.tarot.spread.tarot

import android.content.Context

import com.ixdarix.lib.tarot.deck.tarot.TarotCardGroup
import com.ixdarix.lib.tarot.view.tarot.Deck
import com.ixdarix.lib.tarot.view.tarot.IPosition
import com.ixdarix.lib.tarot.view.tarot.MoonPosition
import com.ixdarix.lib.tarot.view.tarot.Position
import com.ixdarix.lib.tarot.view.tarot.Spread
import com.ixdarix.lib.tarot.view.tarot.StarPosition

/**
 * Holds no state: each obtain call builds fresh arrays and a fresh Spread, so nothing is shared
 * between calls.
 */
object TarotSpread {
    /**
     * Every float pair used below lies between 0.1 and 0.9 inclusive. treeRoots defaults to false
     * and imagePath to null, and both are passed through untouched, like deck. context is read
     * only to resolve moon hint strings, so branches without moon positions never touch it.
     */
    fun obtain(context: Context, name: Name, deck: Deck, treeRoots: Boolean = false, imagePath: String? = null): Spread {
        // Stays null unless the chosen branch assigns it inside its also block. It is a var
        // because the when expression yields only the positions, so the moon array leaves the
        // branch as a side effect. For example, ARROW_OF_TIME leaves it null, while FULL_MOON sets
        // two entries.
        var moonPositions: Array<MoonPosition>? = null
        // The declared Array<IPosition> type flows into each branch that is a bare arrayOf, so
        // those arrays are built as Array<IPosition> even when they mix Position and StarPosition.
        // Order within each array is kept exactly as listed and handed to Spread unchanged.
        val positions: Array<IPosition> = when (name) {
            // Empty positions and, since moonPositions is never assigned here, null moon
            // positions.
            Name.NONE -> arrayOf()

            Name.ONE_CARD_NO_SPREAD -> arrayOf(
                Position(0.5F, 0.5F),
            )

            // A single centred position limited to TarotCardGroup.MajorArcana through cardGroupId;
            // positions that omit that argument take Position's default.
            Name.YES_OR_NO -> arrayOf(
                Position(0.5F, 0.5F, cardGroupId = TarotCardGroup.MajorArcana),
            )

            // First values step 0.25, 0.5, 0.75; the middle card's second value is 0.5 against
            // 0.55 for the two outer ones, an offset of 0.05.
            Name.ARROW_OF_TIME -> arrayOf(
                Position(0.25F, 0.55F),
                Position(0.5F, 0.5F),
                Position(0.75F, 0.55F),
            )

            Name.THE_TRIANGLE -> arrayOf(
                Position(0.5F, 0.65F),
                Position(0.25F, 0.4F),
                Position(0.75F, 0.4F),
            )

            // Mixes three Position entries with one StarPosition, which the array accepts because
            // its element type is IPosition.
            Name.BODY_MIND_SPIRIT -> arrayOf(
                Position(0.25F, 0.75F),
                Position(0.75F, 0.75F),
                Position(0.5F, 0.25F),
                StarPosition(0.35F, 0.5F),
            )

            Name.FOUR_ELEMENTS -> arrayOf(
                Position(0.25F, 0.25F),
                Position(0.75F, 0.25F),
                Position(0.75F, 0.75F),
                Position(0.25F, 0.75F),
                StarPosition(0.5F, 0.5F),
            )

            Name.TWO_CHOICES -> arrayOf(
                Position(0.5F, 0.7F),
                Position(0.35F, 0.5F),
                Position(0.2F, 0.3F),
                Position(0.65F, 0.5F),
                Position(0.8F, 0.3F),
            )

            // The explicit <IPosition> is needed here: arrayOf is the receiver of also, so it gets
            // no expected type from the when. It would otherwise infer Array<Position>, which
            // cannot be assigned to Array<IPosition> because arrays are invariant. The same reason
            // applies to every branch that ends in also.
            Name.THREE_CHOICES -> arrayOf<IPosition>(
                Position(0.5F, 0.8F),
                Position(0.3F, 0.65F),
                Position(0.25F, 0.45F),
                Position(0.5F, 0.6F),
                Position(0.5F, 0.4F),
                Position(0.7F, 0.65F),
                Position(0.75F, 0.45F),
            ).also {
                // Assigned inside also, which runs after the position array is built and returns
                // that same array, so the when still yields the positions.
                moonPositions = arrayOf(
                    MoonPosition(0.6F,0.2F, hint = context.getString(R.string.hint_moon_position)),
                )
            }

            Name.WORK_DEVELOPMENT -> arrayOf(
                Position(0.35F, 0.25F),
                Position(0.35F, 0.5F),
                Position(0.35F, 0.75F),
                Position(0.65F, 0.25F),
                Position(0.65F, 0.5F),
                Position(0.65F, 0.75F),
            )

            Name.FUTURE_DEVELOPMENT -> arrayOf(
                Position(0.5F, 0.25F),
                Position(0.2F, 0.35F),
                Position(0.8F, 0.35F),
                Position(0.2F, 0.65F),
                Position(0.8F, 0.65F),
                Position(0.5F, 0.75F),
            )

            Name.FUTURE_LOVER -> arrayOf<IPosition>(
                Position(0.3F, 0.4F),
                Position(0.7F, 0.4F),
                Position(0.25F, 0.6F),
                Position(0.75F, 0.6F),
                Position(0.5F, 0.8F),
            ).also {
                moonPositions = arrayOf(
                    MoonPosition(0.5F,0.2F, hint = context.getString(R.string.hint_moon_position)),
                )
            }

            // The inner four sit at 0.5 ± 0.125 on both values. The outer four sit at 0.5 ± 0.2125
            // on the first value and at 0.25 or 0.75 on the second. The ninth is the centre (0.5,
            // 0.5).
            Name.CONG_CHEN -> arrayOf(
                Position(0.375F, 0.625F),
                Position(0.375F, 0.375F),
                Position(0.625F, 0.375F),
                Position(0.625F, 0.625F),
                Position(0.2875F, 0.75F),
                Position(0.2875F, 0.25F),
                Position(0.7125F, 0.25F),
                Position(0.7125F, 0.75F),
                Position(0.5F, 0.5F),
            )

            Name.INSPIRATION_COMPARISON -> arrayOf<IPosition>(
                Position(0.25F, 0.45F),
                Position(0.5F, 0.45F),
                Position(0.75F, 0.45F),
                Position(0.25F, 0.7F),
                Position(0.5F, 0.7F),
                Position(0.75F, 0.7F),
            ).also {
                moonPositions = arrayOf(
                    MoonPosition(0.5F,0.2F, hint = context.getString(R.string.hint_moon_position)),
                )
            }

            // Entries are not sorted by coordinate: the four sharing second value 0.75 are listed
            // with first values 0.86, 0.68, 0.14, 0.32, so the listing order, not the geometry,
            // fixes which card comes first.
            Name.KARMIC -> arrayOf(
                Position(0.86F, 0.75F),
                Position(0.68F, 0.75F),
                Position(0.14F, 0.75F),
                Position(0.32F, 0.75F),
                Position(0.625F, 0.25F),
                Position(0.375F, 0.25F),
                Position(0.5F, 0.5F),
            )

            // The second entry is offset from the first by only 0.05 and 0.1. The last four share
            // first value 0.85, with second values falling 0.8, 0.6, 0.4, 0.2 in steps of 0.2.
            Name.CELTIC_CROSS -> arrayOf(
                Position(0.4F, 0.4F),
                Position(0.45F, 0.5F),
                Position(0.4F, 0.8F),
                Position(0.2F, 0.45F),
                Position(0.4F, 0.2F),
                Position(0.65F, 0.45F),
                Position(0.85F, 0.8F),
                Position(0.85F, 0.6F),
                Position(0.85F, 0.4F),
                Position(0.85F, 0.2F),
            )

            Name.WINE_GLASS -> arrayOf<IPosition>(
                Position(0.5F, 0.86F),
                Position(0.4F, 0.64F),
                Position(0.6F, 0.64F),
                Position(0.25F, 0.42F),
                Position(0.5F, 0.42F),
                Position(0.75F, 0.42F),
                Position(0.5F, 0.21F),
            ).also {
                moonPositions = arrayOf(
                    MoonPosition(0.15F, 0.1F, hint = context.getString(R.string.hint_moon_position)),
                )
            }

            // The two moon positions mirror each other at first values 0.15 and 0.85 and carry
            // separate hint strings, unlike the single shared hint resource used by the other
            // one-moon layouts.
            Name.FULL_MOON -> arrayOf<IPosition>(
                Position(0.5F, 0.86F),
                Position(0.25F, 0.64F),
                Position(0.75F, 0.64F),
                Position(0.25F, 0.42F),
                Position(0.75F, 0.42F),
                Position(0.5F, 0.64F),
                Position(0.5F, 0.28F),
            ).also {
                moonPositions = arrayOf(
                    MoonPosition(0.15F, 0.14F, hint = context.getString(R.string.hint_moon_position_man)),
                    MoonPosition(0.85F, 0.14F, hint = context.getString(R.string.hint_moon_position_female)),
                )
            }

            Name.HEXAGRAM -> arrayOf(
                Position(0.5F, 0.75F),
                Position(0.25F, 0.375F),
                Position(0.75F, 0.375F),
                Position(0.5F, 0.25F),
                Position(0.75F, 0.625F),
                Position(0.25F, 0.625F),
                Position(0.5F, 0.5F),
            )

            // All five positions are limited to MajorArcana, including the centre StarPosition.
            Name.THE_CROSS -> arrayOf(
                Position(0.2F, 0.5F, cardGroupId = TarotCardGroup.MajorArcana),
                Position(0.8F, 0.5F, cardGroupId = TarotCardGroup.MajorArcana),
                Position(0.5F, 0.2F, cardGroupId = TarotCardGroup.MajorArcana),
                Position(0.5F, 0.8F, cardGroupId = TarotCardGroup.MajorArcana),
                StarPosition(0.5F, 0.5F, cardGroupId = TarotCardGroup.MajorArcana),
            )

            // Column values 0.14, 0.32, 0.5, 0.68, 0.86 are evenly spaced by 0.18 and hold 1, 2,
            // 3, 2, 1 cards, symmetric about 0.5.
            Name.SUNFLOWER -> arrayOf(
                Position(0.14F, 0.5F),
                Position(0.32F, 0.625F),
                Position(0.32F, 0.375F),
                Position(0.5F, 0.75F),
                Position(0.5F, 0.5F),
                Position(0.5F, 0.25F),
                Position(0.68F, 0.625F),
                Position(0.68F, 0.375F),
                Position(0.86F, 0.5F),
            )

            Name.PENTAGRAM -> arrayOf(
                Position(0.35F, 0.7F),
                Position(0.8F, 0.45F),
                Position(0.2F, 0.45F),
                Position(0.65F, 0.7F),
                StarPosition(0.5F, 0.3F),
            )

            // Twelve positions ring the centre, starting at (0.5, 0.1) and passing through (0.9,
            // 0.5), (0.5, 0.9) and (0.1, 0.5) in turn; the thirteenth is the centre itself.
            Name.ZODIAC -> arrayOf(
                Position(0.5F, 0.1F),
                Position(0.7F, 0.2F),
                Position(0.9F, 0.3F),
                Position(0.9F, 0.5F),
                Position(0.9F, 0.7F),
                Position(0.7F, 0.8F),
                Position(0.5F, 0.9F),
                Position(0.3F, 0.8F),
                Position(0.1F, 0.7F),
                Position(0.1F, 0.5F),
                Position(0.1F, 0.3F),
                Position(0.3F, 0.2F),
                Position(0.5F, 0.5F),
            )

            // All five positions are limited to MajorArcana, as in THE_CROSS.
            Name.TREE_OF_LOVE -> arrayOf(
                Position(0.5F, 0.5F, cardGroupId = TarotCardGroup.MajorArcana),
                Position(0.3F, 0.25F, cardGroupId = TarotCardGroup.MajorArcana),
                Position(0.5F, 0.25F, cardGroupId = TarotCardGroup.MajorArcana),
                Position(0.7F, 0.25F, cardGroupId = TarotCardGroup.MajorArcana),
                Position(0.5F, 0.75F, cardGroupId = TarotCardGroup.MajorArcana),
            )

            Name.LOVE_TRIANGLE -> arrayOf<IPosition>(
                Position(0.75F, 0.7F),
                Position(0.25F, 0.5F),
                Position(0.55F, 0.25F),
            ).also {
                moonPositions = arrayOf(
                    MoonPosition(0.5F,0.55F, hint = context.getString(R.string.hint_moon_position)),
                )
            }

            Name.LOVE_CROSS -> arrayOf<IPosition>(
                Position(0.5F, 0.25F),
                Position(0.5F, 0.75F),
                Position(0.25F, 0.5F),
                Position(0.75F, 0.5F),
                Position(0.5F, 0.5F),
            ).also {
                moonPositions = arrayOf(
                    MoonPosition(0.2F,0.2F, hint = context.getString(R.string.hint_moon_position)),
                )
            }

            Name.VENUS_S_LOVE -> arrayOf<IPosition>(
                Position(0.25F, 0.28F),
                Position(0.75F, 0.28F),
                Position(0.5F, 0.14F),
                Position(0.5F, 0.42F),
                Position(0.5F, 0.64F),
                Position(0.5F, 0.86F),
                Position(0.325F, 0.64F),
                Position(0.675F, 0.64F),
            ).also {
                moonPositions = arrayOf(
                    MoonPosition(0.15F, 0.8F, hint = context.getString(R.string.hint_moon_position)),
                )
            }

            // Four cards share second value 0.375 and three share 0.625; the second row starts at
            // 0.4, so no card sits at (0.2, 0.625).
            Name.WEEKLY_AHEAD -> arrayOf(
                Position(0.2F, 0.375F),
                Position(0.4F, 0.375F),
                Position(0.6F, 0.375F),
                Position(0.8F, 0.375F),
                Position(0.4F, 0.625F),
                Position(0.6F, 0.625F),
                Position(0.8F, 0.625F),
            )

            // The only layout with an empty position array but moon positions: eleven MoonPosition
            // entries in rows of three, three, two and three, each with its own hint.
            Name.THE_MIRROR -> arrayOf<IPosition>().also {
                moonPositions = arrayOf(
                    MoonPosition(0.2F, 0.15F, hint = context.getString(R.string.hint_moon_position_past_or_legacy_issues)),
                    MoonPosition(0.5F, 0.15F, hint = context.getString(R.string.hint_moon_position_current_issue)),
                    MoonPosition(0.8F, 0.15F, hint = context.getString(R.string.hint_moon_position_future_development)),

                    MoonPosition(0.25F, 0.375F, hint = context.getString(R.string.hint_moon_position_hinder)),
                    MoonPosition(0.5F, 0.375F, hint = context.getString(R.string.hint_moon_position_relationships_and_interactions)),
                    MoonPosition(0.75F, 0.375F, hint = context.getString(R.string.hint_moon_position_unknown_factors)),

                    MoonPosition(0.3F, 0.625F, hint = context.getString(R.string.hint_moon_position_proactive_results)),
                    MoonPosition(0.7F, 0.625F, hint = context.getString(R.string.hint_moon_position_passive_outcome)),

                    MoonPosition(0.2F, 0.85F, hint = context.getString(R.string.hint_moon_position_what_to_prepare)),
                    MoonPosition(0.5F, 0.85F, hint = context.getString(R.string.hint_moon_position_what_to_change)),
                    MoonPosition(0.8F, 0.85F, hint = context.getString(R.string.hint_moon_position_how_to_promote)),
                )
            }

            Name.THE_CAT -> arrayOf<IPosition>(
                Position(0.3F, 0.25F),
                Position(0.7F, 0.25F),
                Position(0.5F, 0.4F),
                Position(0.5F, 0.6F),
                Position(0.3F, 0.75F),
                Position(0.7F, 0.75F),
            ).also {
                moonPositions = arrayOf(
                    MoonPosition(0.2F, 0.5F, hint = context.getString(R.string.hint_moon_position)),
                )
            }

            Name.NECKLACE_AND_HOURGLASS_FOR_BE_SPOKEN_FOR -> arrayOf<IPosition>(
                Position(0.5F, 0.6F),
                Position(0.5F, 0.4F),
                Position(0.3F, 0.5F),
                Position(0.7F, 0.5F),
                Position(0.25F, 0.2F),
                Position(0.5F, 0.2F),
                Position(0.75F, 0.2F),
            ).also {
                // Three moon positions in a row sharing second value 0.8, each with a distinct
                // hint.
                moonPositions = arrayOf(
                    MoonPosition(0.2F, 0.8F, hint = context.getString(R.string.hint_moon_position_how_to_meet)),
                    MoonPosition(0.5F, 0.8F, hint = context.getString(R.string.hint_moon_position_how_to_promote_relationships)),
                    MoonPosition(0.8F, 0.8F, hint = context.getString(R.string.hint_moon_position_significator_card)),
                )
            }

            Name.UNIVERSAL_NO_SPREAD -> arrayOf(
                Position(0.25F, 0.55F),
                Position(0.5F, 0.6F),
                Position(0.75F, 0.55F),
                Position(0.5F, 0.3F),
            )

            // Each position is tied to a different TarotCardGroup: the four suits around the edge
            // and MajorArcana at the centre.
            Name.FOUR_SEASONS -> arrayOf(
                Position(0.25F, 0.5F, cardGroupId = TarotCardGroup.Wands),
                Position(0.5F, 0.75F, cardGroupId = TarotCardGroup.Cups),
                Position(0.75F, 0.5F, cardGroupId = TarotCardGroup.Swords),
                Position(0.5F, 0.25F, cardGroupId = TarotCardGroup.Pentacles),
                Position(0.5F, 0.5F, cardGroupId = TarotCardGroup.MajorArcana),
            )

            // The first five run along one diagonal, each step adding 0.18 to both values, from
            // (0.14, 0.18) to (0.86, 0.9). The last four run along the other diagonal and skip its
            // midpoint, so the two lines share only the third card at (0.5, 0.54).
            Name.X_GET_BACK_TOGETHER -> arrayOf<IPosition>(
                Position(0.14F, 0.18F),
                Position(0.32F, 0.36F),
                Position(0.5F, 0.54F),
                Position(0.68F, 0.72F),
                Position(0.86F, 0.9F),
                Position(0.86F, 0.18F),
                Position(0.68F, 0.36F),
                Position(0.32F, 0.72F),
                Position(0.14F, 0.9F),
            ).also {
                moonPositions = arrayOf(
                    MoonPosition(0.5F, 0.1F, hint = context.getString(R.string.hint_moon_position)),
                )
            }

            // The eleventh entry (0.5, 0.3) is listed last, although by its second value it lies
            // between the first and sixth entries. Moving it would change which card is eleventh.
            Name.TREE_OF_LIFE -> arrayOf(
                Position(0.5F, 0.1F),
                Position(0.68F, 0.15F),
                Position(0.32F, 0.15F),
                Position(0.75F, 0.35F),
                Position(0.25F, 0.35F),
                Position(0.5F, 0.5F),
                Position(0.75F, 0.55F),
                Position(0.25F, 0.55F),
                Position(0.5F, 0.7F),
                Position(0.5F, 0.9F),
                Position(0.5F, 0.3F),
            )

            // Eleven positions: three rows of three, then two single centred cards at second
            // values 0.705 and 0.9.
            Name.BROKEN_MIRROR_REUNION -> arrayOf(
                Position(0.25F, 0.1F),
                Position(0.5F, 0.12F),
                Position(0.75F, 0.1F),
                Position(0.3F, 0.325F),
                Position(0.5F, 0.315F),
                Position(0.7F, 0.325F),
                Position(0.25F, 0.53F),
                Position(0.5F, 0.51F),
                Position(0.75F, 0.53F),
                Position(0.5F, 0.705F),
                Position(0.5F, 0.9F),
            )
        }
        // name.name passes the enum constant's identifier string, so renaming a constant changes
        // that value. moonPositions is read here after the when completes, so it holds whatever
        // the matching branch assigned, or null.
        return Spread(name.name, deck, positions, null, moonPositions, treeRoots, 0, imagePath)
    }

    /**
     * Declaration order differs from the branch order in obtain. The when matches by constant, so
     * the order here does not affect which layout is built. Any new constant must also get a
     * branch there, or obtain stops compiling.
     */
    enum class Name {
        NONE, // no spread
        ONE_CARD_NO_SPREAD,
        YES_OR_NO,

        THE_MIRROR,

        ARROW_OF_TIME,
        THE_TRIANGLE,
        BODY_MIND_SPIRIT,
        FOUR_ELEMENTS,
        LOVE_TRIANGLE,
        UNIVERSAL_NO_SPREAD,

        TREE_OF_LOVE,
        LOVE_CROSS,
        THE_CROSS,
        PENTAGRAM,
        FOUR_SEASONS,
        TWO_CHOICES,
        FUTURE_LOVER,
        THE_CAT,
        INSPIRATION_COMPARISON,
        FUTURE_DEVELOPMENT,
        WORK_DEVELOPMENT,

        FULL_MOON,
        KARMIC,
        WINE_GLASS,
        HEXAGRAM,
        WEEKLY_AHEAD,
        THREE_CHOICES,
        VENUS_S_LOVE,
        NECKLACE_AND_HOURGLASS_FOR_BE_SPOKEN_FOR,
        SUNFLOWER,
        X_GET_BACK_TOGETHER,
        CONG_CHEN,
        CELTIC_CROSS,
        TREE_OF_LIFE,
        BROKEN_MIRROR_REUNION,
        ZODIAC,
    }
}
