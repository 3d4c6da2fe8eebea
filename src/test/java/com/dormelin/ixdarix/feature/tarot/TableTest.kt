package com.dormelin.ixdarix.feature.tarot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dormelin.ixdarix.AppRun
import com.dormelin.ixdarix.core.model.question.QuestionCategory
import com.dormelin.ixdarix.core.model.serializedName
import com.dormelin.ixdarix.feature.tarot.R
import com.dormelin.ixdarix.R as AppR
import com.dormelin.ixdarix.feature.tarot.TarotRun.frames
import com.dormelin.ixdarix.feature.tarot.TarotRun.tap
import com.dormelin.ixdarix.feature.tarot.TarotRun.text
import com.dormelin.ixdarix.feature.tarot.TarotRun.until
import com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotMainActivity
import com.dormelin.ixdarix.feature.tarot.ui.tarot.type.TarotTypeFragment
import com.dormelin.ixdarix.feature.tarot.ui.tarot.type.TarotTypeResourcesLoader
import com.dormelin.ixdarix.v3.ui.question.ask.AskQuestionActivity
import com.ixdarix.lib.tarot.view.ICardRasterFrame
import com.ixdarix.lib.tarot.view.tarot.Card
import com.ixdarix.lib.tarot.view.tarot.CardRasterMode
import com.ixdarix.lib.tarot.view.tarot.CardSize
import com.ixdarix.lib.tarot.widget.TarotView
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The tarot table as a user opens it (main screen -> Tarot -> its own buttons and menu): a spread
 * chosen from the list and its details is laid out; a card is drawn, flipped and the table reset,
 * with the drawn card's introduction and the reading asked about at random from the menu; a record
 * saved from the menu; a raster deck's GIF card face turned to a frame.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TableTest {
    private val stub = TarotStub()

    @After
    fun stop() = stub.close()

    /** The table's Spread button -> the spread list -> [name]'s details -> Use. */
    private fun useSpread(table: TarotMainActivity, name: String) {
        tap(table.binding.actionsLayout.shuffleButton)
        frames(table)
        val list = table.findViewById<RecyclerView>(R.id.spread_pager)
        until(table) { TarotRun.rows(list).size > 1 }
        tap(text(list, name))
        frames(table)
        val details = table.supportFragmentManager.fragments.last().childFragmentManager.fragments.last().requireView()
        until(table) { details.findViewById<View>(R.id.header_image).let { it.isShown && it.height > 0 } }
        // The details' own button beside Back: Use, touched where it shows (the list's bar lies beneath).
        TarotRun.press(TarotRun.find(details) { it is android.widget.ImageButton && it.isShown && it.id == View.NO_ID }!!)
        until(table) { table.currentViewModel?.hasSpreadPositions() == true && table.supportFragmentManager.backStackEntryCount == 0 }
        frames(table)
    }

    @Test
    fun spreadChosenFromItsListIsLaidOut() {
        val table = TarotRun.table(stub)
        // A fresh table: zoom in shows and raises the zoom level.
        val zoom = table.currentViewModel!!.controller.zoomLevel.scaleFactor
        TarotRun.press(table.binding.actionsLayout.sortButton)
        frames(table)
        assertTrue(table.currentViewModel!!.controller.zoomLevel.scaleFactor > zoom)
        useSpread(table, "圣三角")
        val model = table.currentViewModel!!
        assertEquals("3", model.tarotSpread!!.id)
        assertEquals("圣三角", model.spread!!.name)
        AppRun.snap(table, "tarot-spread-laid-out")
    }

    private var clock = 0L

    private lateinit var container: View

    /** A touch on the table's cards, at [x], [y] in the cards' layer. */
    private fun touch(action: Int, x: Float, y: Float, downTime: Long) {
        clock += 20
        val event = MotionEvent.obtain(downTime, clock, action, x, y, 0)
        container.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun cardIsDrawnFlippedIntroducedAskedAboutAndTheTableReset() {
        val table = TarotRun.table(stub, "wallet=100")
        useSpread(table, "单张牌")
        val model = table.currentViewModel!!
        val tarotView = TarotRun.find(table.binding.viewPager) { it is TarotView && it.isShown && IntArray(2).also(it::getLocationInWindow)[0] == 0 } as TarotView
        val container = tarotView.containerLayout
        this.container = container
        fun centre(card: View) = Pair(card.translationX + card.width / 2f, card.translationY + card.height / 2f)

        // The top card dragged onto the spread's one position is drawn; a tap turns it over.
        val top = container.getChildAt(container.childCount - 1)
        val (x, y) = centre(top)
        val targetX = 0.5f * container.width
        val targetY = 0.5f * (container.height - top.height / 5f * 4)
        clock = android.os.SystemClock.uptimeMillis()
        var down = clock
        touch(MotionEvent.ACTION_DOWN, x, y, down)
        for (i in 1..10) touch(MotionEvent.ACTION_MOVE, x + (targetX - x) * i / 10, y + (targetY - y) * i / 10, down)
        touch(MotionEvent.ACTION_UP, targetX, targetY, down)
        frames(table)
        assertEquals(1, model.drewCardCount)
        assertFalse(model.isSpreadAllCardFlipped())
        val (fx, fy) = centre(top)
        clock = android.os.SystemClock.uptimeMillis(); down = clock
        touch(MotionEvent.ACTION_DOWN, fx, fy, down)
        touch(MotionEvent.ACTION_UP, fx, fy, down)
        frames(table)
        assertTrue(model.isSpreadAllCardFlipped())
        AppRun.snap(table, "tarot-card-drawn")

        // A tap on the turned card opens its introduction: its name above its meaning from the server.
        clock = android.os.SystemClock.uptimeMillis(); down = clock
        touch(MotionEvent.ACTION_DOWN, fx, fy, down)
        touch(MotionEvent.ACTION_UP, fx, fy, down)
        until(table) { table.supportFragmentManager.backStackEntryCount == 1 }
        val intro = table.supportFragmentManager.fragments.last().requireView()
        until(table) { TarotRun.find(intro) { it is TextView && it.isShown && it.text.contains("的牌义") } != null }
        val meaning = TarotRun.find(intro) { it is TextView && it.isShown && it.text.contains("的牌义") }!!
        val name = meaning.text().substringBefore("（")
        val title = TarotRun.find(intro) { it is TextView && it.isShown && it.text.toString() == name }!!
        assertTrue("the meaning lies under the name", IntArray(2).also(meaning::getLocationInWindow)[1] >= IntArray(2).also(title::getLocationInWindow)[1] + title.height)
        AppRun.snap(table, "tarot-card-introduction")

        // Back closes the introduction. The turned spread's menu offers the asks (the table fetched the
        // teenagers mode): Ask at random opens the ask screen with the reading, and the question is sent.
        tap(TarotRun.find(intro) { it is android.widget.ImageButton && it.isShown }!!)
        until(table) { table.supportFragmentManager.backStackEntryCount == 0 }
        tap(table.binding.actionsLayout.filterButton)
        frames(table)
        tap(text(table.binding.navigationView, "Ask at random"))
        until(table) { shadowOf(table).peekNextStartedActivity() != null }
        val ask = AppRun.next(table, AskQuestionActivity::class.java)
        until(ask) { ask.findViewById<View>(AppR.id.v3_quick_ask_button) != null }
        AppRun.snap(ask, "tarot-ask-at-random")
        assertEquals("单张牌", ask.findViewById<TextView>(AppR.id.v3_title_text).text.toString())
        assertTrue(ask.findViewById<View>(AppR.id.v3_image_view).isShown)
        ask.findViewById<android.widget.EditText>(AppR.id.v3_question_edit_text).setText("Will it rain?")
        ask.findViewById<View>(AppR.id.v3_quick_ask_button).performClick()
        until(ask) { TarotStub.lastToast() == ask.getString(AppR.string.v3_ask_question_success) }
        val question = stub.post("index/question/getMyQuestionList", "category=2&page=1").asJsonArray.single().asJsonObject
        assertEquals(listOf("Will it rain?", "单张牌"), listOf(question["content"].asString, question["spreads"].asString))
        assertTrue(question["img"].asString.startsWith("http"))

        // Back resets the table: the whole deck, no spread, none drawn.
        tap(table.binding.actionsLayout.backButton)
        until(table) { !model.hasSpreadPositions() && model.drewCardCount == 0 }
        assertEquals(null, model.tarotSpread)
    }

    private fun View.text() = (this as TextView).text.toString()

    /** A decision coin added from the menu lies on the table; a tap on it opens its introduction. */
    @Test
    fun decisionCoinFromTheMenuIsIntroduced() {
        val table = TarotRun.table(stub)
        val tarotView = TarotRun.find(table.binding.viewPager) { it is TarotView && it.isShown && IntArray(2).also(it::getLocationInWindow)[0] == 0 } as TarotView
        val cards = tarotView.containerLayout.childCount
        tap(table.binding.actionsLayout.filterButton)
        frames(table)
        // The deck's coins come with the main screen's deck sync from the server.
        until(table) { TarotRun.find(table.binding.navigationView) { it is TextView && it.isShown && it.text.toString() == "Decision coin" } != null }
        tap(text(table.binding.navigationView, "Decision coin"))
        // The coin is laid on the table after the cards.
        until(table) { tarotView.containerLayout.childCount == cards + 1 }
        frames(table)
        val coin = tarotView.containerLayout.getChildAt(cards)
        container = tarotView.containerLayout
        val at = IntArray(2).also(coin::getLocationInWindow)
        val origin = IntArray(2).also(container::getLocationInWindow)
        val x = at[0] - origin[0] + coin.width / 2f
        val y = at[1] - origin[1] + coin.height / 2f
        clock = android.os.SystemClock.uptimeMillis()
        val down = clock
        touch(MotionEvent.ACTION_DOWN, x, y, down)
        touch(MotionEvent.ACTION_UP, x, y, down)
        until(table) { table.supportFragmentManager.backStackEntryCount == 1 }
        val intro = table.supportFragmentManager.fragments.last().requireView()
        until(table) { intro.findViewById<TextView>(R.id.title_text).let { it.isShown && it.text.isNotEmpty() } }
        val name = intro.findViewById<TextView>(R.id.coin_subtitle_text)
        assertTrue(name.isShown && name.text.isNotEmpty())
        AppRun.snap(table, "tarot-coin-introduction")
    }

    @Test
    fun recordIsSavedFromTheMenu() {
        val table = TarotRun.table(stub)
        tap(table.binding.actionsLayout.filterButton)
        frames(table)
        tap(text(table.binding.navigationView, "Save record"))
        until(table) { table.supportFragmentManager.backStackEntryCount == 1 }
        val editor = table.supportFragmentManager.fragments.last().requireView()
        frames(table)
        val box = TarotRun.find(editor) { it is android.widget.EditText }!! as TextView
        tap(box)
        box.text = "the reading"
        tap(TarotRun.find(editor) { it is android.widget.ImageButton && it.isShown }!!)
        until(table) { table.supportFragmentManager.backStackEntryCount == 0 }
        val note = stub.post("index/question/getSeagullNoteList", "category=1&page=1").asJsonArray.single().asJsonObject
        // Stored for this user as a tarot record with the table's uploaded screenshot.
        assertEquals(QuestionCategory.TAROT.serializedName(QuestionCategory.serializer()), note.get("q_type").asString)
        assertTrue(note.get("img").asString.startsWith("http"))
        // The user's text is the record's reading.
        assertEquals("the reading", note.get("results").asString)
    }

    /** A raster deck's GIF card face shows the frame that the card is tilted to. */
    @Test
    fun aGifCardFaceShowsTheFrameItIsTiltedTo() {
        val table = TarotRun.table(stub)
        val fragment = table.supportFragmentManager.fragments.first { it is TarotTypeFragment }
        val gif = File(table.cacheDir, "face.gif").apply { writeBytes(TableTest::class.java.getResourceAsStream("face.gif")!!.readBytes()) }
        val loader = TarotTypeResourcesLoader(fragment, table.currentViewModel!!.imageLoader)
        val size = CardSize(8, 12, 0f, 0f)
        var face: Drawable? = null
        fragment.lifecycleScope.launch { face = loader.onCreateCardFaceDrawable(Card("face", Uri.fromFile(gif)), CardRasterMode.FRAME, size, size) }
        until(table) { face != null }
        (face as ICardRasterFrame).setRasterFrame(1)
        val bitmap = Bitmap.createBitmap(8, 12, Bitmap.Config.ARGB_8888)
        face!!.setBounds(0, 0, 8, 12)
        face!!.draw(Canvas(bitmap))
        assertEquals(Color.BLUE, bitmap.getPixel(4, 6))
    }
}
