package com.dormelin.ixdarix.feature.tarot

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDeckWithExtras
import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDownloadFile
import com.dormelin.ixdarix.core.model.pay.PaymentMethod
import com.dormelin.ixdarix.core.model.skin.TarotDeckSkins
import com.dormelin.ixdarix.core.model.tarot.TarotCard
import com.dormelin.ixdarix.core.model.tarot.TarotCardSuit
import com.dormelin.ixdarix.core.model.tarot.TarotDeck
import com.dormelin.ixdarix.core.model.tarot.TarotDeckCoinsDetails
import com.dormelin.ixdarix.core.model.tarot.TarotSpreadDetails
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.feature.tarot.ui.spread.SelectedSpread
import com.dormelin.ixdarix.feature.tarot.ui.tarot.type.TarotTypeViewModel
import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.view.ICoinView
import com.ixdarix.lib.tarot.view.tarot.Spread
import com.ixdarix.lib.tarot.widget.TarotView
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 6 (the table: the deck in use is shuffled, a card drawn and flipped, the table reset) and
 * job 8 (a chosen spread is shuffled for: its positions are laid out and it becomes the page's
 * spread), through the page's own view model on a real table view.
 */
@RunWith(RobolectricTestRunner::class)
class TableTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val stub = TarotStub().apply { signIn() }
    private val events = mutableListOf<String>()

    @After
    fun close() = stub.close()

    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

    /** The page's view model on a table in an activity, with a five-card deck saved and in use. */
    private fun table(): Triple<TarotTypeViewModel, TarotView, FragmentActivity> = runBlocking {
        val graph = stub.graph
        val preferences = graph.userTarotPreferences()
        val names = listOf("The Fool", "The Magician", "The High Priestess", "The Empress", "The Emperor")
        val cards = names.mapIndexed { i, name -> TarotCard("c$i", "1", name, TarotCardSuit.MAJOR_ARCANA, largeImageUrl = "https://cdn.example/c$i.png") }
        val deck = TarotDeckWithExtras(
            TarotDeck(id = "1", chineseName = "经典塔罗", tarotType = TarotType.TAROT, cards = cards, paymentMethod = PaymentMethod.FREE, allowAskQuestion = true),
            TarotDeckCoinsDetails(),
            TarotDeckSkins(),
        )
        fun png(name: String) = context.cacheDir.resolve(name).apply {
            outputStream().use { Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        preferences.saveDeckFiles(
            tarotDeckWithExtras = deck,
            cardFaceFiles = cards.map { TarotDownloadFile.CardFace(it, it.largeImageUrl, png(it.id + ".png")) },
            rasterCardFaceFiles = emptyList(),
            cardBackFile = TarotDownloadFile.CardBack("https://cdn.example/back.png", png("back.png")),
            tableclothFile = null,
            isClear = true,
            decisionCoinFaceFiles = emptyList(),
            copperCashFaceFiles = emptyList(),
            cardEffectFiles = emptyList(),
            coinFilesMap = emptyMap(),
        ) { source, target -> source.copyTo(target, true) }
        preferences.setUsingDeck(TarotType.TAROT, deck)
        // The shuffle sound is switched off, as a person can in the options: the test JVM plays no audio.
        preferences.setShuffleSoundEffectEnabled(TarotType.TAROT, false)
        val uid = graph.accountProvider.get().getUserId()
        withTimeout(5_000) { graph.userDao().observeUserTarotDeckFunctions(uid).first { it?.tarotShuffleSoundEffectEnabled == false } }

        val viewModel = TarotTypeViewModel(
            preferences, graph.userSkinPreferences(), graph.localTarotDcFunctionOptionsDataSourceProvider.get(),
            graph.accountProvider.get(), graph.imageLoaderProvider.get(), graph.tarotDefaultDeckDownloadManagerProvider.get(),
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "page").commitNow()
        val view = TarotView(activity)
        activity.setContentView(view)
        viewModel.init(fragment, TarotType.TAROT, view, Events())
        // The page sets the card back from the skin in use before anything is laid out.
        viewModel.controller.setCardBack(ColorDrawable())
        settle()
        Triple(viewModel, view, activity)
    }

    /** Records the table's events. */
    private inner class Events : TarotView.OnTarotListener {
        override fun onShuffleEnd(deckView: TarotView, deckSpread: Spread) { events += "shuffleEnd" }
        override fun onCollectEnd() { events += "collectEnd" }
        override fun onCardDrew(deckView: TarotView, cardView: ICardView<out View>) { events += "drew" }
        override fun onCardFlipped(deckView: TarotView, cardView: ICardView<out View>) { events += "flipped" }
        override fun onSpreadAllCardFlipped(deckView: TarotView) { events += "allFlipped" }
        override fun onCardSingleTap(deckView: TarotView, cardView: ICardView<out View>) {}
        override fun onCoinSingleTap(deckView: TarotView, cardView: ICoinView<out View>) {}
        override fun onCardDoubleTap(deckView: TarotView, cardView: ICardView<out View>) {}
        override fun onCoinDoubleTap(deckView: TarotView, cardView: ICoinView<out View>) {}
        override fun onCardLongPress(deckView: TarotView, cardView: ICardView<out View>) {}
        override fun onDesktopDoubleTap(deckView: TarotView) {}
        override fun onDesktopLongPress(deckView: TarotView) {}
    }

    /** Runs the main thread's work, as the database answers on its own threads, until [done]. */
    private fun await(done: () -> Boolean) {
        repeat(200) {
            settle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out; events $events")
    }

    private var clock = 0L

    private fun touch(view: TarotView, action: Int, x: Float, y: Float, downTime: Long) {
        clock += 20
        val event = MotionEvent.obtain(downTime, clock, action, x, y, 0)
        view.containerLayout.dispatchTouchEvent(event)
        event.recycle()
    }

    private fun centreOf(card: View) = Pair(card.translationX + card.width / 2f, card.translationY + card.height / 2f)

    @Test
    fun deckInUseIsShuffledDrawnFlippedAndReset() {
        val (viewModel, view, activity) = table()
        viewModel.shuffleForSpread(activity, SelectedSpread(TarotType.TAROT, TarotSpreadDetails(id = "1", name = "单张牌", cardCount = 1), null))
        await { "shuffleEnd" in events }
        assertEquals(listOf("shuffleEnd"), events)
        assertEquals(5, view.containerLayout.childCount)
        assertFalse(viewModel.hasDrewCards())

        // The top card dragged onto the position is drawn; a tap turns it over.
        val container = view.containerLayout
        val top = container.getChildAt(container.childCount - 1)
        val (x, y) = centreOf(top)
        val targetX = 0.5f * container.width
        val targetY = 0.5f * (container.height - top.height / 5f * 4)
        clock += 1000
        var down = clock
        touch(view, MotionEvent.ACTION_DOWN, x, y, down)
        for (i in 1..10) touch(view, MotionEvent.ACTION_MOVE, x + (targetX - x) * i / 10, y + (targetY - y) * i / 10, down)
        touch(view, MotionEvent.ACTION_UP, targetX, targetY, down)
        settle()
        assertEquals(1, viewModel.drewCardCount)
        assertTrue(viewModel.canShowAskArea().not())
        clock += 1000
        down = clock
        val (fx, fy) = centreOf(top)
        touch(view, MotionEvent.ACTION_DOWN, fx, fy, down)
        touch(view, MotionEvent.ACTION_UP, fx, fy, down)
        settle()
        assertEquals(listOf("shuffleEnd", "drew", "flipped", "allFlipped"), events)
        assertTrue(viewModel.canShowAskArea())

        // Back with a spread laid out resets the table: the whole deck again, no positions, none drawn.
        val reset = viewModel.shuffleForNoSpread(activity)
        await { reset.isCompleted && events.count { it == "shuffleEnd" } == 2 }
        assertEquals(0, viewModel.drewCardCount)
        assertFalse(viewModel.hasSpreadPositions())
        assertEquals(null, viewModel.tarotSpread)
        assertEquals(5, view.containerLayout.childCount)
    }

    @Test
    fun chosenSpreadIsShuffledForWithItsPositions() {
        val (viewModel, _, activity) = table()
        assertFalse(viewModel.hasSpreadPositions())
        val chosen = TarotSpreadDetails(id = "3", name = "圣三角", cardCount = 3)
        viewModel.shuffleForSpread(activity, SelectedSpread(TarotType.TAROT, chosen, null))
        await { "shuffleEnd" in events }
        assertEquals("3", viewModel.tarotSpread!!.id)
        assertEquals("圣三角", viewModel.spread!!.name)
        assertTrue(viewModel.hasSpreadPositions())
        assertEquals("1", viewModel.deckTag)
    }
}
