/*
 * Builds one deck option in three kinds and maps each through toFunctionOption with a row kind and
 * a deck id, then checks which row class comes back and what it carries. The shared helper fixes
 * every field except the kind and the stored flag, so each case differs only in what it checks.
 */
package com.dormelin.ixdarix.feature.tarot

import com.dormelin.ixdarix.core.model.tarot.TarotDcFunctionOption
import com.dormelin.ixdarix.core.model.tarot.TarotDcFunctionOptionType
import com.dormelin.ixdarix.core.model.tarot.TarotExperimentalFunction
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.DeckCardEffectsOption
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.Option
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.PreferenceOption
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.toFunctionOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * A deck's own options become rows of the options list; the row's switch follows the
 * option's stored flag, a card-effect option lists its effects, and an unknown kind gives no row.
 */
class OptionRowsTest {
    /**
     * The flag goes into disabled, and the assertions below expect the row's enabled to show that
     * same value: true in gives true out, false in gives false out.
     */
    private fun option(type: TarotDcFunctionOptionType, flag: Boolean) = TarotDcFunctionOption(
        id = "o1", title = "Only the major arcana", deckId = "101", disabled = flag, type = type,
        experimentalFunctions = listOf(TarotExperimentalFunction(id = "e1", name = "Stars")),
    )

    @Test
    fun deckOptionsBecomeRows() {
        val row = option(TarotDcFunctionOptionType.ONLY_USE, true).toFunctionOption(Option.CUSTOM_DC, "101") as PreferenceOption
        assertEquals(true, row.enabled)
        assertEquals(Option.CUSTOM_DC, row.option)
        assertEquals("Only the major arcana", row.title)

        val effects = option(TarotDcFunctionOptionType.CARD_EFFECT, false).toFunctionOption(Option.CUSTOM_BASE, "101") as DeckCardEffectsOption
        assertEquals(false, effects.enabled)
        assertEquals(listOf("Stars"), effects.cardEffects.map { it.name })
        assertEquals("101", effects.deckId)

        // UNKNOWN yields null, even though the title, flag and effects are the same ones the other
        // kinds turned into rows.
        assertNull(option(TarotDcFunctionOptionType.UNKNOWN, true).toFunctionOption(Option.CUSTOM_DC, "101"))
    }
}
