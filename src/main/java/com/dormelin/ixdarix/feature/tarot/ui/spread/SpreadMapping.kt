/*
 * Translates the string id of a core-model TarotSpread into the enum name used by the tarot or
 * Lenormand spread library. Each deck has its own lazily built lookup table, and an empty id maps
 * to NONE in both. Callers must pick the converter that matches the spread's deck, because an id
 * from the other table, or any id missing from both, is not found and makes the lookup throw.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread

import com.ixdarix.lib.tarot.spread.lenormand.LenormandSpread
import com.ixdarix.lib.tarot.spread.tarot.TarotSpread

internal object SpreadMapping {

    /**
     * This table is built on first access and covers ids "1" to "35", each given as a decimal
     * string.
     */
    private val tarotSpreadNames: Map<String, TarotSpread.Name> by lazy {
        mapOf(
            "" to TarotSpread.Name.NONE,
            "1" to TarotSpread.Name.ONE_CARD_NO_SPREAD,
            "2" to TarotSpread.Name.YES_OR_NO,
            "3" to TarotSpread.Name.ARROW_OF_TIME,
            "4" to TarotSpread.Name.THE_TRIANGLE,
            "5" to TarotSpread.Name.BODY_MIND_SPIRIT,
            "6" to TarotSpread.Name.FOUR_ELEMENTS,
            "7" to TarotSpread.Name.TREE_OF_LOVE,
            "8" to TarotSpread.Name.LOVE_CROSS,
            "9" to TarotSpread.Name.THE_CROSS,
            "10" to TarotSpread.Name.PENTAGRAM,
            "11" to TarotSpread.Name.FOUR_SEASONS,
            "12" to TarotSpread.Name.TWO_CHOICES,
            "13" to TarotSpread.Name.THE_CAT,
            "14" to TarotSpread.Name.INSPIRATION_COMPARISON,
            "15" to TarotSpread.Name.FUTURE_DEVELOPMENT,
            "16" to TarotSpread.Name.FULL_MOON,
            "17" to TarotSpread.Name.KARMIC,
            "18" to TarotSpread.Name.WINE_GLASS,
            "19" to TarotSpread.Name.HEXAGRAM,
            "20" to TarotSpread.Name.VENUS_S_LOVE,
            "21" to TarotSpread.Name.WEEKLY_AHEAD,
            "22" to TarotSpread.Name.SUNFLOWER,
            "23" to TarotSpread.Name.CELTIC_CROSS,
            "24" to TarotSpread.Name.TREE_OF_LIFE,
            "25" to TarotSpread.Name.ZODIAC,
            "26" to TarotSpread.Name.LOVE_TRIANGLE,
            "27" to TarotSpread.Name.UNIVERSAL_NO_SPREAD,
            "28" to TarotSpread.Name.X_GET_BACK_TOGETHER,
            "29" to TarotSpread.Name.BROKEN_MIRROR_REUNION,
            "30" to TarotSpread.Name.WORK_DEVELOPMENT,
            "31" to TarotSpread.Name.THREE_CHOICES,
            "32" to TarotSpread.Name.FUTURE_LOVER,
            "33" to TarotSpread.Name.THE_MIRROR,
            "34" to TarotSpread.Name.NECKLACE_AND_HOURGLASS_FOR_BE_SPOKEN_FOR,
            "35" to TarotSpread.Name.CONG_CHEN,
        )
    }

    /**
     * Ids "36" to "62" continue after the tarot range, so no id apart from the empty one appears
     * in both tables.
     */
    private val lenormandSpreadNames: Map<String, LenormandSpread.Name> by lazy {
        mapOf(
            "" to LenormandSpread.Name.NONE,
            "36" to LenormandSpread.Name.DAILY_AHEAD,
            "37" to LenormandSpread.Name.THREE_CARD,
            "38" to LenormandSpread.Name.SPREAD_OF_LOVE,
            "39" to LenormandSpread.Name.FOUR_CARD_FUTURE_SPREAD,
            "40" to LenormandSpread.Name.RAPID_ANALYSIS,
            "41" to LenormandSpread.Name.NEW_BUSINESS,
            "42" to LenormandSpread.Name.MONEY,
            "43" to LenormandSpread.Name.FIVE_CARD,
            "44" to LenormandSpread.Name.SEARCHING_FOR_LOVE,
            "45" to LenormandSpread.Name.THREE_LEVEL,
            "46" to LenormandSpread.Name.DESIRED_GOALS,
            "47" to LenormandSpread.Name.HEART_SHAPED,
            "48" to LenormandSpread.Name.MONTHLY_AHEAD,
            "49" to LenormandSpread.Name.LENORMAND_14,
            "50" to LenormandSpread.Name.LENORMAND_15,
            "51" to LenormandSpread.Name.SOUL_MATE,
            "52" to LenormandSpread.Name.NINE_CARD_NO_SPREAD,
            "53" to LenormandSpread.Name.LENORMAND_18,
            "54" to LenormandSpread.Name.DREAM,
            "55" to LenormandSpread.Name.RELATIONSHIP,
            "56" to LenormandSpread.Name.LENORMAND_21,
            "57" to LenormandSpread.Name.CELTIC_CROSS,
            "58" to LenormandSpread.Name.TWO_CARD_SPECIAL_SPREAD,
            "59" to LenormandSpread.Name.THREE_CARD_SPECIAL_SPREAD,
            "60" to LenormandSpread.Name.FIVE_CARD_SPECIAL_SPREAD,
            "61" to LenormandSpread.Name.NINE_CARD_SPECIAL_SPREAD,
            "62" to LenormandSpread.Name.BIG_ROUND_TABLE,
        )
    }

    /**
     * The parameter type is written fully qualified because the TarotSpread import in this file
     * names the library class. The id is looked up exactly as stored, and !! throws
     * NullPointerException when the id is absent. For example, passing "36", a Lenormand id,
     * throws here.
     */
    fun toTarotName(spread: com.dormelin.ixdarix.core.model.tarot.TarotSpread): TarotSpread.Name {
        return tarotSpreadNames[spread.id]!!
    }

    /**
     * This does the same lookup against the Lenormand table, so a tarot id such as "23" throws
     * NullPointerException here.
     */
    fun toLenormandName(spread: com.dormelin.ixdarix.core.model.tarot.TarotSpread): LenormandSpread.Name {
        return lenormandSpreadNames[spread.id]!!
    }

}
