/*
 * Creates three augurs with two certificates each and opens the celebrity list from the main
 * screen. It checks each row's texts, follows one augur from its row, and then searches and clears
 * the search. Rows are gathered with Screens.rows and Screens.row, each called with a text the
 * wanted rows hold. The follow is checked both on the row and on the stub's fan count for that
 * augur.
 */
package com.dormelin.ixdarix.community

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.dormelin.ixdarix.AppRun
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.v3.ui.augur.list.celebrity.CelebrityListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The celebrity augurs from the main screen, with their certificates; one followed from its row. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CelebrityListTest {
    private val stub = TarotStub()

    @After
    fun tearDown() = stub.close()

    @Test
    fun theAugursAreListedAndOneIsFollowed() {
        // associateWith keeps each name's token, which is needed later to read that augur's fan
        // count.
        val tokens = listOf("Ann", "Bo", "Cy").associateWith { stub.userToken("altrologer=1", "name=$it", "certification=1-Tarot,2-Astrology") }
        val main = AppRun.main(stub)

        val celebrities = AppRun.open(main, R.id.main_celebrities, CelebrityListActivity::class.java)
        val rows = Screens.rows(celebrities, R.id.recycler_view, "Cy")
        AppRun.snap(celebrities, "community-celebrities")
        // Each row's texts in order are the follow button, the name, then one text per entry of
        // the certification field after its dash.
        assertTrue(rows.map(Screens::texts).containsAll(listOf("Ann", "Bo", "Cy").map { listOf("Follow", it, "Tarot", "Astrology") }))
        rows.first { "Bo" in Screens.texts(it) }.findViewById<android.view.View>(R.id.follow_tv).performClick()
        // After the tap, the followed row is found by its new button text.
        assertEquals(listOf("Followed", "Bo", "Tarot", "Astrology"), Screens.texts(Screens.row(celebrities, R.id.recycler_view, "Followed")))
        // One fan: the signed-in user.
        assertEquals(1, stub.json("user?token=" + tokens["Bo"])["fansnum"].asInt)

        // A keyword searched narrows the list; the clear button empties it and lists them all again.
        val search = celebrities.findViewById<EditText>(R.id.search_et)
        search.setText("Cy")
        // The search is started through the editor action, as the keyboard's search key would
        // start it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(Screens.rows(celebrities, R.id.recycler_view, "Cy").none { "Ann" in Screens.texts(it) })
        celebrities.findViewById<View>(R.id.clear_button).performClick()
        assertEquals("", search.text.toString())
        val all = Screens.rows(celebrities, R.id.recycler_view, "Ann")
        assertTrue(listOf("Bo", "Cy").all { name -> all.any { name in Screens.texts(it) } })
    }
}
