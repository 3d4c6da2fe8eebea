/*
 * Robolectric tests of the deal and flip order kept by SpreadOperationRecord, the touch state of
 * OperationState, and the shapes TarotSpread and LenormandSpread give for some names. A record is
 * built over a spread, and cards are drawn into the positions it hands out. The click order for
 * flipping is then walked with nextClickPosition and moveNextClickPosition. In the Full Moon test,
 * positions revealed later by showMoonPositions join that order in the order they were drawn.
 */
package com.ixdarix.lib.tarot

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.ixdarix.lib.tarot.deck.lenormand.LenormandDeck
import com.ixdarix.lib.tarot.deck.tarot.TarotDeck
import com.ixdarix.lib.tarot.deck.tarot.popular.PopularTarotDeckSource
import com.ixdarix.lib.tarot.spread.lenormand.LenormandSpread
import com.ixdarix.lib.tarot.spread.tarot.TarotSpread
import com.ixdarix.lib.tarot.view.tarot.CardGroupId
import com.ixdarix.lib.tarot.view.tarot.OperationState
import com.ixdarix.lib.tarot.view.tarot.SpreadOperationRecord
import com.ixdarix.lib.tarot.view.tarot.StarPosition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpreadRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * TarotDeck is one shared object, so setting its source here also holds for every later test
     * in the same process.
     */
    private fun tarotDeck() = TarotDeck.also { it.source = PopularTarotDeckSource() }.tarotDeck()

    @Test
    fun fullTarotDeckHas78CardsAndAllCardsGroupFirst() {
        val deck = tarotDeck()
        assertEquals(78, deck.cards.size)
        assertEquals(CardGroupId.AllCards, deck.cardGroups.first().id)
        assertEquals(78, deck.cardGroups.first().cardNames.size)
    }

    @Test
    fun spreadIsDealtToItsPositionsInOrderAndStarIsNeverAClickTarget() {
        val spread = TarotSpread.obtain(context, TarotSpread.Name.BODY_MIND_SPIRIT, tarotDeck())
        val record = SpreadOperationRecord(spread)
        // Cards go to the positions in the order the spread lists them.
        for (expected in spread.positions) {
            assertEquals(expected, record.nextPosition())
            record.drawCard(expected)
        }
        assertNull(record.nextPosition())
        // Flipping follows the same order and skips the star (the locked centre card).
        val clicked = mutableListOf(record.nextClickPosition()!!)
        while (true) {
            record.moveNextClickPosition()
            // The loop ends only when nextClickPosition gives null; a record that never runs out
            // would hang the test.
            clicked += record.nextClickPosition() ?: break
        }
        // Exactly the first three positions are clickable, so every later one, the star among
        // them, is skipped; a spread whose clickable positions change needs a new count here.
        assertEquals(spread.positions.take(3), clicked)
        assertFalse(clicked.any { it is StarPosition })
    }

    @Test
    fun moonPositionsAreShownOnceThenClickedInDrawOrder() {
        val spread = TarotSpread.obtain(context, TarotSpread.Name.FULL_MOON, tarotDeck())
        val record = SpreadOperationRecord(spread)
        spread.positions.forEach { record.drawCard(it) }
        val moons = record.showMoonPositions()!!
        assertEquals(2, moons.size)
        // A second call gives an empty list rather than the same two positions, so the moons are
        // offered only once.
        assertTrue(record.showMoonPositions()!!.isEmpty())
        // After the regular positions have been flipped, the moon cards follow in draw order.
        spread.positions.forEach { _ -> record.moveNextClickPosition() }
        // Drawing moon 1 before moon 0 makes the draw order differ from the list order, so the
        // checks below tell the two apart.
        record.drawCard(moons[1])
        record.drawCard(moons[0])
        assertEquals(moons[1], record.nextClickPosition())
        record.moveNextClickPosition()
        assertEquals(moons[0], record.nextClickPosition())
    }

    @Test
    fun lenormandSpecialSpreadsCarryAThemeCardAndWideSpreadsMoreRows() {
        val deck = LenormandDeck.lenormandDeck()
        // The trailing true and "n" come back as reversed and tag; the special three-card spread
        // carries one theme card, Celtic Cross lays six rows, and Dream has no theme card.
        val special = LenormandSpread.obtain(context, LenormandSpread.Name.THREE_CARD_SPECIAL_SPREAD, deck, true, "n")
        assertEquals(1, special.themeCardNumber)
        assertTrue(special.reversed)
        assertEquals("n", special.tag)
        assertEquals(6, LenormandSpread.obtain(context, LenormandSpread.Name.CELTIC_CROSS, deck).rowNumber)
        assertEquals(0, LenormandSpread.obtain(context, LenormandSpread.Name.DREAM, deck).themeCardNumber)
    }

    @Test
    fun zoomCountsAsATouch() {
        val state = OperationState()
        state.zoomBegin()
        assertTrue(state.touching())
        state.zoomEnd()
        assertFalse(state.touching())
    }
}
