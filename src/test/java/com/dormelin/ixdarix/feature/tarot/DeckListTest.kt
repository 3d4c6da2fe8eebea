/*
 * Tests the tarot deck list reached from the table's Decks button. deckList opens a table for a
 * user with the given fields and taps the button. It then waits for the DeckListActivity that
 * starts and for its cards to fill. It keeps the table in a field so tests can watch it after the
 * deck list finishes. Tests walk the categories and the search, toggle and reset an option, send a
 * chosen card back to the table, unlock a deck with catcoins and put it in use, and see a deck
 * refused for too few catcoins. confirm taps the positive button of a prompt found by its tag.
 */
package com.dormelin.ixdarix.feature.tarot

import com.dormelin.ixdarix.core.model.tarot.TarotType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormelin.ixdarix.AppRun
import com.dormelin.ixdarix.feature.tarot.TarotRun.frames
import com.dormelin.ixdarix.feature.tarot.TarotRun.rows
import com.dormelin.ixdarix.feature.tarot.TarotRun.tap
import com.dormelin.ixdarix.feature.tarot.TarotRun.text
import com.dormelin.ixdarix.feature.tarot.TarotRun.until
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListActivity

/**
 * The table's Decks button opens the deck list on the deck in use with its cards; its
 * categories list the owned and the locked decks, and its search finds a deck. An option
 * toggled on the deck list's options and reset. A locked deck chosen for use is unlocked
 * with catcoins from its introduction, and refused to a user with too few; that deck is
 * then downloaded and in use on the table.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeckListTest {
    private val stub = TarotStub()

    @After
    fun stop() = stub.close()

    /**
     * Set by deckList. It is lateinit, so a test may read it only after a deck list has been
     * opened.
     */
    private lateinit var table: com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotMainActivity

    /** Main screen -> Tarot table -> its Decks button: the deck list, on the deck in use once its cards are in. */
    private fun deckList(vararg fields: String): DeckListActivity = deckList(TarotRun.table(stub, *fields))

    /**
     * This overload takes a table that is already open, so a test can first buy a function or turn
     * pages before opening the list.
     */
    private fun deckList(table: com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotMainActivity): DeckListActivity {
        this.table = table
        tap(table.binding.actionsLayout.favoriteButton)
        frames(table)
        val decks = AppRun.next(table, DeckListActivity::class.java)
        // deck_recycler_view lists the cards of the deck in use, so a non-empty list means those
        // cards are in.
        until(decks) { rows(decks.findViewById(R.id.deck_recycler_view)).isNotEmpty() }
        return decks
    }

    @Test
    fun deckListShowsTheDeckInUseAndItsCategories() {
        val decks = deckList()
        // The title names the deck in use when the list opens.
        assertEquals("经典塔罗", decks.findViewById<TextView>(R.id.title_text).text.toString())
        assertTrue(rows(decks.findViewById(R.id.recycler_view)).isNotEmpty())
        AppRun.snap(decks, "tarot-deck-list")

        tap(decks.findViewById(R.id.shuffle_button))
        frames(decks)
        // R.id.shuffle_button opens the categories, which become the newest fragment in the list's
        // manager.
        val category = decks.supportFragmentManager.fragments.last().requireView()
        // Each category page has its own recycler_view, so only the one on screen is read.
        fun shownDecks() = rows(TarotRun.find(category) { it is RecyclerView && it.id == R.id.recycler_view && TarotRun.onScreen(it) } as RecyclerView)
            .map { (it.findViewById<TextView>(R.id.deck_name)).text.toString() }
        until(decks) { shownDecks().isNotEmpty() }
        // The first category shows two decks and the Owned tab only the deck in use, matching the
        // owned and locked split.
        assertEquals(listOf("星空塔罗", "猫咪塔罗"), shownDecks())
        AppRun.snap(decks, "tarot-deck-categories")
        tap(text(category, "Owned"))
        until(decks) { shownDecks() == listOf("经典塔罗") }

        // The categories' Search: a name typed and searched from the keyboard lists that deck.
        tap(category.findViewById(R.id.share_button))
        frames(decks)
        val search = decks.supportFragmentManager.fragments.last().requireView()
        val input = search.findViewById<android.widget.EditText>(R.id.search_input)
        input.setText("猫咪")
        // Calling onEditorAction with IME_ACTION_SEARCH does what pressing the keyboard's search
        // key does, so no key event is needed.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        val results = search.findViewById<RecyclerView>(R.id.recycler_view)
        until(decks) { rows(results).isNotEmpty() }
        assertEquals(listOf("猫咪塔罗"), rows(results).map { it.findViewById<TextView>(R.id.deck_name).text.toString() })
        AppRun.snap(decks, "tarot-deck-search")
    }

    @Test
    fun optionToggledOnTheDeckListIsStoredAndReset() {
        val decks = deckList()
        // The filter button shows only after the list has loaded, so it is tapped once shown.
        until(decks) { decks.findViewById<View>(R.id.filter_button).isShown }
        tap(decks.findViewById(R.id.filter_button))
        frames(decks)
        val list = decks.findViewById<RecyclerView>(R.id.options_list)
        // Rows with an Off label are the switches. The snap waits until at least one of them is
        // bound.
        until(decks) { rows(list).any { TarotRun.find(it) { v -> v is TextView && v.text.toString() == "Off" } != null } }
        AppRun.snap(decks, "tarot-function-options")
        fun firstSwitch() = rows(list).first { TarotRun.find(it) { v -> v is TextView && v.text.toString() == "Off" } != null }
        // The On label's selected state gives the first switch's value. Tapping the opposite label
        // flips it, and the wait checks that the flip took.
        val wasOn = text(firstSwitch(), "On").isSelected
        tap(text(firstSwitch(), if (wasOn) "Off" else "On"))
        until(decks) { text(firstSwitch(), "On").isSelected != wasOn }
        // The last row resets every option.
        tap(TarotRun.find(rows(list).last()) { it is TextView && it.isClickable }!!)
        // After the reset, the first switch is back to the value it started with.
        until(decks) { text(firstSwitch(), "On").isSelected == wasOn }
    }

    /**
     * A card chosen on the deck in use (by a user who bought the tarot DC function) goes back
     * to the table, also after a look at the locked Oracle page (which has no spread to show it on).
     */
    @Test
    fun selectedCardGoesBackToTheTable() {
        val main = AppRun.main(stub, "wallet=10.00")
        // The user buys the tarot DC function from the wallet of 10.00 through the server before
        // the table opens.
        stub.post("index/tarot/unlockTarotFunction", "type=2")
        val table = TarotRun.table(main)
        // Page 2 is the Oracle page, locked for this user, so it opens its function introduction.
        table.binding.viewPager.setCurrentItem(2, true)
        until(table) { table.supportFragmentManager.fragments.any { it is com.dormelin.ixdarix.feature.tarot.ui.function.introduction.FunctionIntroductionFragment && it.isResumed } }
        table.onBackPressedDispatcher.onBackPressed()
        // Back leaves the introduction. The deck list is opened only once the back stack is empty
        // and the tarot page is current again.
        until(table) { table.supportFragmentManager.backStackEntryCount == 0 && table.currentViewModel?.tarotType == TarotType.TAROT }
        val decks = deckList(table)
        val cards = decks.findViewById<RecyclerView>(R.id.deck_recycler_view)
        until(decks) { rows(cards).any { it.findViewById<View>(R.id.tv_card_title) != null } }
        val card = rows(cards).first { it.findViewById<View>(R.id.tv_card_title) != null }
        val name = card.findViewById<TextView>(R.id.tv_card_title).text.toString()
        tap(card.findViewById(R.id.iv_card_face))
        frames(decks)
        // Tapping the card face selects it, and settings_button then puts the selection to use.
        tap(decks.findViewById(R.id.settings_button))
        frames(decks)
        (decks.supportFragmentManager.findFragmentByTag("use_deck_skins") as? androidx.fragment.app.DialogFragment)?.let { confirm(decks, "use_deck_skins") }
        // The deck list must finish and the table's view model must hold drawn cards; the only
        // card drawn is the one that was tapped.
        until(table) { decks.isFinishing && table.currentViewModel!!.drewCards.isNotEmpty() }
        assertEquals(listOf(name), table.currentViewModel!!.drewCards.map { it.name })
        AppRun.snap(table, "tarot-selected-card-on-table")
    }

    /** The positive button of the prompt [tag] that [decks] shows. */
    private fun confirm(decks: DeckListActivity, tag: String) {
        // The DialogFragment's dialog exists and shows only after its transaction runs, so the
        // test waits for it before reading the button.
        until(decks) { (decks.supportFragmentManager.findFragmentByTag(tag) as? androidx.fragment.app.DialogFragment)?.dialog?.isShowing == true }
        val dialog = (decks.supportFragmentManager.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment).dialog as androidx.appcompat.app.AlertDialog
        tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        frames(decks)
    }

    /** The cat deck, locked, chosen for use, is unlocked with catcoins from its introduction. */
    @Test
    fun lockedDeckChosenForUseIsUnlockedFromItsIntroduction() {
        val decks = deckList("catcoins=50")
        val title = decks.findViewById<TextView>(R.id.title_text)
        // search_button steps forward one deck at a time, from the deck in use to the starry deck
        // and then to the cat deck.
        tap(decks.findViewById(R.id.search_button))
        until(decks) { title.text.toString() == "星空塔罗" }
        tap(decks.findViewById(R.id.search_button))
        // The second step also waits for settings_button to show, since it is tapped next.
        until(decks) { title.text.toString() == "猫咪塔罗" && decks.findViewById<View>(R.id.settings_button).isShown }
        tap(decks.findViewById(R.id.settings_button))
        // Choosing the locked cat deck raises the deck_need_unlock prompt, and confirming it opens
        // the deck's introduction.
        confirm(decks, "deck_need_unlock")

        val intro = decks.supportFragmentManager.fragments.last { it is com.dormelin.ixdarix.feature.tarot.ui.deck.introduction.DeckIntroductionFragment }
        until(decks) { intro.view?.findViewById<View>(R.id.subtitle_text)?.isShown == true }
        AppRun.snap(decks, "tarot-deck-introduction")
        // The subtitle text is the unlock offer, and tapping it pays with catcoins.
        tap(TarotRun.text(intro.requireView(), intro.requireView().findViewById<TextView>(R.id.subtitle_text).text.toString()))
        fun ok() = intro.childFragmentManager.fragments.firstNotNullOfOrNull { d -> d.view?.let { TarotRun.find(it) { b -> b is TextView && b.isShown && b.text.toString() == "OK" } } }
        until(decks) { ok() != null }
        // 50 catcoins down to 20 means the unlock took 30.
        assertEquals(20.0, stub.me().get("catcoins").asDouble, 0.0)
        tap(ok()!!)
        frames(decks)
        AppRun.snap(decks, "tarot-deck-unlocked")

        // Unlocked: the introduction no longer offers the unlock.
        assertFalse(intro.requireView().findViewById<View>(R.id.subtitle_text).isShown)

        // Its Back goes on with the deck's use: downloaded once the prompt is confirmed, then,
        // shuffled anew and with its skins, the deck in use on the table.
        tap(TarotRun.find(intro.requireView()) { it is android.widget.ImageButton && it.isShown }!!)
        frames(decks)
        // The prompts come in this order: download on a non-Wi-Fi network, the download dialog's
        // OK, the shuffle prompt, then use of the deck's skins.
        confirm(decks, "download_in_non_wifi_network")
        val download = decks.supportFragmentManager.findFragmentByTag("DeckDownloadDialogFragment")!!
        fun downloaded() = download.view?.let { TarotRun.find(it) { b -> b is TextView && b.isShown && b.text.toString() == "OK" } }
        until(decks) { downloaded() != null }
        tap(downloaded()!!)
        confirm(decks, "deck_need_shuffle")
        confirm(decks, "use_deck_skins")
        // The table's spread must be on the deck tagged "103", which the preferences also store as
        // the tarot deck in use.
        until(table) { decks.isFinishing && table.currentViewModel?.spread?.deck?.tag == "103" }
        assertEquals("103", stub.graph.userTarotPreferences().getUsingDeckId(TarotType.TAROT))
        AppRun.snap(table, "tarot-deck-in-use")
    }

    /** From the locked category, the cat deck's introduction refuses a user with too few catcoins. */
    @Test
    fun lockedDeckIsRefusedWithTooFewCatcoins() {
        val decks = deckList("catcoins=5")
        tap(decks.findViewById(R.id.shuffle_button))
        frames(decks)
        val category = decks.supportFragmentManager.fragments.last().requireView()
        val locked = { TarotRun.find(category) { it is RecyclerView && it.id == R.id.recycler_view && TarotRun.onScreen(it) } as RecyclerView }
        // The locked category holds two decks, one of them the cat deck.
        until(decks) { rows(locked()).size == 2 }
        tap(rows(locked()).first { it.findViewById<TextView>(R.id.deck_name).text.toString() == "猫咪塔罗" }.findViewById(R.id.info_button))
        frames(decks)
        val intro = decks.supportFragmentManager.fragments.last { it is com.dormelin.ixdarix.feature.tarot.ui.deck.introduction.DeckIntroductionFragment }
        until(decks) { intro.view?.findViewById<View>(R.id.subtitle_text)?.isShown == true }
        val toasts = org.robolectric.shadows.ShadowToast.shownToastCount()
        tap(TarotRun.text(intro.requireView(), intro.requireView().findViewById<TextView>(R.id.subtitle_text).text.toString()))
        frames(decks)
        assertEquals(toasts + 1, org.robolectric.shadows.ShadowToast.shownToastCount())
        assertTrue(intro.childFragmentManager.fragments.isEmpty())
        // The refusal shows exactly one toast and opens no purchase dialog in the introduction,
        // and the 5 catcoins stay untouched.
        assertEquals(5.0, stub.me().get("catcoins").asDouble, 0.0)
    }
}
