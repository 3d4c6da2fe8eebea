/*
 * Tests the table pages that need a bought function: Oracle and Lenormand. buy taps a price button
 * on the open FunctionIntroductionFragment, then the OK of the dialog that the purchase shows
 * among the introduction's child fragments. oracleDealt turns to page 2, buys there, and waits for
 * the Oracle unlock, an empty back stack, an 8.00 wallet and twelve cards laid. The tests then lay
 * coins from the table's menu and open the Lenormand spreads. They check views in the on-screen
 * TarotView's container layout, the user preferences, and the user the stub reports.
 */
package com.dormelin.ixdarix.feature.tarot

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormelin.ixdarix.AppRun
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckCopperCashEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckDecisionCoinEntity
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.feature.tarot.TarotRun.frames
import com.dormelin.ixdarix.feature.tarot.TarotRun.rows
import com.dormelin.ixdarix.feature.tarot.TarotRun.tap
import com.dormelin.ixdarix.feature.tarot.TarotRun.text
import com.dormelin.ixdarix.feature.tarot.TarotRun.until
import com.dormelin.ixdarix.feature.tarot.ui.function.introduction.FunctionIntroductionFragment
import com.ixdarix.lib.tarot.widget.CoinView
import com.ixdarix.lib.tarot.widget.TarotView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The Lenormand page and its spreads, from the table: turning to the Lenormand page opens the
 * Lenormand introduction the server gives for it; its base function bought from the wallet unlocks
 * the page, whose Spread button lists the Lenormand spreads under their categories. The Oracle page
 * is unlocked likewise.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LenormandTest {
    private val stub = TarotStub()

    @After
    fun stop() = stub.close()

    /** On the open function introduction of [table], the price button [label] paid from the wallet, then OK. */
    private fun buy(table: com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotMainActivity, label: String) {
        // last() takes the newest introduction, the one the page just opened.
        val introduction = table.supportFragmentManager.fragments.last { it is FunctionIntroductionFragment }
        tap(text(introduction.requireView(), label))
        // The OK is polled for because the purchase dialog appears only after the server answers.
        fun ok() = introduction.childFragmentManager.fragments.firstNotNullOfOrNull { dialog ->
            dialog.view?.let { TarotRun.find(it) { b -> b is TextView && b.isShown && b.text.toString() == "OK" } }
        }
        until(table) { ok() != null }
        tap(ok()!!)
    }

    /** The Oracle page (after the tarot one) opens its introduction; [label] bought there, the page deals the oracle deck. */
    private fun oracleDealt(table: com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotMainActivity, label: String) {
        table.binding.viewPager.setCurrentItem(2, true)
        until(table) { table.supportFragmentManager.fragments.any { it is FunctionIntroductionFragment && it.isResumed } }
        buy(table, label)
        // The Oracle unlock is stored and the introduction has been popped before the page is
        // checked.
        until(table) { stub.graph.userTarotPreferences().isOracleDcFunctionUnlocked() && table.supportFragmentManager.backStackEntryCount == 0 }
        // Both Oracle paths end at 8.00: 20.00 less 12.00 for all functions, or 14.00 left after
        // the tarot DC less 6.00 for it here.
        assertEquals(8.0, stub.me().get("wallet").asDouble, 0.001)
        assertEquals(TarotType.ORACLE, table.currentViewModel!!.tarotType)
        // The count is of children in the on-screen TarotView's container, or null while no
        // TarotView is on screen.
        fun cards() = (TarotRun.find(table.binding.viewPager) { it is TarotView && TarotRun.onScreen(it) } as TarotView?)?.containerLayout?.childCount
        until(table) { cards() == 12 }
    }

    /** The Oracle: all functions bought on its introduction, the page deals the oracle deck; its menu's Copper cash lays three of its deck's coins. */
    @Test
    fun oracleIsUnlockedFromItsIntroductionAndDealt() {
        val table = TarotRun.table(stub, "wallet=20.00")
        oracleDealt(table, "All functions")
        AppRun.snap(table, "tarot-oracle-dealt")

        val tarotView = TarotRun.find(table.binding.viewPager) { it is TarotView && TarotRun.onScreen(it) } as TarotView
        tap(table.binding.actionsLayout.filterButton)
        frames(table)
        until(table) { TarotRun.find(table.binding.navigationView) { it is TextView && it.isShown && it.text.toString() == "Copper cash" } != null }
        AppRun.snap(table, "tarot-oracle-copper-cash-menu")
        tap(text(table.binding.navigationView, "Copper cash"))
        fun cashes() = (0 until tarotView.containerLayout.childCount).map { tarotView.containerLayout.getChildAt(it) }.filterIsInstance<CoinView>()
        // Three coins are laid, and the test waits until all of them have flipped.
        until(table) { cashes().size == 3 && cashes().all { it.state.flipped } }
        val deckId = stub.graph.userTarotPreferences().getUsingDeckId(TarotType.ORACLE)
        for (cash in cashes()) {
            // Each coin's tag belongs to the Oracle deck in use, has a drawable and is on screen.
            assertTrue((cash.state.coin!!.tag as UserTarotDeckCopperCashEntity).deckId == deckId && cash.drawable != null && TarotRun.onScreen(cash))
        }
        AppRun.snap(table, "tarot-oracle-copper-cashes")
    }

    /** A tarot DC owner's Oracle introduction offers that DC at its price (6.00 of 14.00), which unlocks the Oracle. */
    @Test
    fun oracleIsUnlockedThroughAnOwnedDeckCustomisation() {
        val main = AppRun.main(stub, "wallet=20.00")
        // The tarot DC is bought from the wallet before the table opens, so the Oracle
        // introduction offers it as an owned DC.
        stub.post("index/tarot/unlockTarotFunction", "type=2")
        val table = TarotRun.table(main)
        oracleDealt(table, "Tarot deck customisation")
    }

    @Test
    fun lenormandIsUnlockedFromItsIntroductionAndItsSpreadsListed() {
        val table = TarotRun.table(stub, "wallet=10.00")
        // A swipe to the page before the tarot one.
        table.binding.viewPager.setCurrentItem(0, true)
        until(table) { table.supportFragmentManager.fragments.any { it is FunctionIntroductionFragment && it.isResumed } }
        val intro = table.supportFragmentManager.fragments.last { it is FunctionIntroductionFragment }.requireView()
        // The introduction text comes from the server, so the test waits for the text starting
        // with the Lenormand label.
        until(table) { TarotRun.find(intro) { it is TextView && it.isShown && it.text.startsWith("雷诺曼牌：") } != null }
        // The server's prices on the buttons: all functions, Lenormand DC, Lenormand base.
        for (price in listOf("¥12.00", "¥6.00", "¥3.00")) text(intro, price)
        AppRun.snap(table, "tarot-lenormand-introduction")

        // The base function's price button (the second): paid from the wallet, then OK.
        buy(table, "Lenormand base function")
        until(table) { stub.graph.userTarotPreferences().isLenormandBaseFunctionUnlocked() }
        // 10.00 less the 3.00 base price leaves 7.00.
        assertEquals(7.0, stub.me().get("wallet").asDouble, 0.001)
        until(table) { table.supportFragmentManager.backStackEntryCount == 0 }
        assertEquals(TarotType.LENORMAND, table.currentViewModel!!.tarotType)

        // Its menu's Decision coin lays one coin of the Lenormand deck after the dealt cards.
        val tarotView = TarotRun.find(table.binding.viewPager) { it is TarotView && TarotRun.onScreen(it) } as TarotView
        // The deal is complete at 38 children, and the coin is awaited as the 39th.
        until(table) { tarotView.containerLayout.childCount == 38 }
        tap(table.binding.actionsLayout.filterButton)
        frames(table)
        until(table) { TarotRun.find(table.binding.navigationView) { it is TextView && it.isShown && it.text.toString() == "Decision coin" } != null }
        tap(text(table.binding.navigationView, "Decision coin"))
        until(table) { tarotView.containerLayout.childCount == 39 }
        // The coin is appended at index 38, after the cards that were dealt.
        val coin = tarotView.containerLayout.getChildAt(38) as CoinView
        val deckId = stub.graph.userTarotPreferences().getUsingDeckId(TarotType.LENORMAND)
        assertEquals(deckId, (coin.state.coin!!.tag as UserTarotDeckDecisionCoinEntity).deckId)
        AppRun.snap(table, "tarot-lenormand-decision-coin")

        tap(table.binding.actionsLayout.shuffleButton)
        frames(table)
        // shuffleButton opens the spread list as the newest fragment.
        val list = table.supportFragmentManager.fragments.last().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        until(table) { rows(list).size > 2 }
        val shown = rows(list).mapNotNull { TarotRun.find(it) { v -> v is TextView && v.isShown && v.text.isNotEmpty() } as TextView? }.map { it.text.toString() }
        // shown.toString() is the failure message, so a missing category lists what was shown
        // instead.
        assertTrue(shown.toString(), shown.containsAll(listOf("基础", "三张牌", "五张牌")))
        AppRun.snap(table, "tarot-lenormand-spreads")

        // A spread with a theme card: its details' Use opens the theme cards; the card chosen lays the spread out.
        list.smoothScrollToPosition(list.adapter!!.itemCount - 1)
        frames(table)
        tap(text(list, "五张主题牌"))
        frames(table)
        // The details are the newest child fragment of the spread list.
        val details = table.supportFragmentManager.fragments.last().childFragmentManager.fragments.last()
        // The Use button is tapped only after the header image is shown with a height above zero.
        until(table) { details.view?.findViewById<android.view.View>(R.id.header_image)?.let { it.isShown && it.height > 0 } == true }
        // The Use is the shown ImageButton that has no id.
        tap(TarotRun.find(details.requireView()) { it is android.widget.ImageButton && it.isShown && it.id == android.view.View.NO_ID }!!)
        frames(table)
        val themes = details.childFragmentManager.fragments.last().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        until(table) { rows(themes).isNotEmpty() }
        AppRun.snap(table, "tarot-lenormand-theme-cards")
        tap(rows(themes).first())
        // The chosen theme card lays out the spread with id "60" and closes the list, leaving the
        // back stack empty.
        until(table) { table.currentViewModel?.tarotSpread?.id == "60" && table.supportFragmentManager.backStackEntryCount == 0 }
        assertTrue(table.currentViewModel!!.hasSpreadPositions())
    }
}
