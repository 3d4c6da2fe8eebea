/*
 * Drives a TarotView and its Controller under Robolectric, with real tarot and Lenormand decks
 * whose faces all point at one generated PNG. Tests shuffle spreads onto the table, then act
 * either through the controller or through synthetic touch events dispatched to containerLayout,
 * and check children, layout sizes, card state and the listener's event log. settle advances the
 * main looper's clock so animations finish before each assertion. Touch helpers share a fake
 * clock, so each gesture's times keep rising from one test step to the next.
 */
package com.ixdarix.lib.tarot

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.ixdarix.lib.tarot.content.res.ResourcesLoader
import com.ixdarix.lib.tarot.deck.lenormand.LenormandDeck
import com.ixdarix.lib.tarot.deck.lenormand.popular.PopularLenormandDeckSource
import com.ixdarix.lib.tarot.deck.tarot.TarotDeck
import com.ixdarix.lib.tarot.deck.tarot.popular.PopularTarotDeckSource
import com.ixdarix.lib.tarot.media.sound.effect.SoundEffectHandler
import com.ixdarix.lib.tarot.spread.lenormand.LenormandSpread
import com.ixdarix.lib.tarot.spread.tarot.TarotSpread
import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.view.ICoinView
import com.ixdarix.lib.tarot.view.tarot.CardEffect
import com.ixdarix.lib.tarot.view.tarot.Coin
import com.ixdarix.lib.tarot.view.tarot.Deck
import com.ixdarix.lib.tarot.view.tarot.PreDrawCard
import com.ixdarix.lib.tarot.view.tarot.Spread
import com.ixdarix.lib.tarot.view.tarot.ZoomLevel
import com.ixdarix.lib.tarot.widget.TarotView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TarotViewTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /** Records the table's events. */
    private class Events : TarotView.OnTarotListener {
        // Only events the tests assert are logged; coin, double-tap and long-press callbacks
        // record nothing.
        val log = mutableListOf<String>()
        override fun onShuffleEnd(deckView: TarotView, deckSpread: Spread) { log += "shuffleEnd" }
        override fun onCollectEnd() { log += "collectEnd" }
        override fun onCardDrew(deckView: TarotView, cardView: ICardView<out View>) { log += "drew" }
        override fun onCardFlipped(deckView: TarotView, cardView: ICardView<out View>) { log += "flipped" }
        override fun onSpreadAllCardFlipped(deckView: TarotView) { log += "allFlipped" }
        override fun onCardSingleTap(deckView: TarotView, cardView: ICardView<out View>) { log += "tap" }
        override fun onCoinSingleTap(deckView: TarotView, cardView: ICoinView<out View>) {}
        override fun onCardDoubleTap(deckView: TarotView, cardView: ICardView<out View>) {}
        override fun onCoinDoubleTap(deckView: TarotView, cardView: ICoinView<out View>) {}
        override fun onCardLongPress(deckView: TarotView, cardView: ICardView<out View>) {}
        override fun onDesktopDoubleTap(deckView: TarotView) {}
        override fun onDesktopLongPress(deckView: TarotView) {}
    }

    private lateinit var view: TarotView
    private lateinit var controller: TarotView.Controller
    private val events = Events()

    @Before
    fun setUp() {
        // The deck source is static, so it is set before every test, ahead of any
        // TarotDeck.tarotDeck() call in spread.
        TarotDeck.source = PopularTarotDeckSource()
        view = TarotView(context)
        controller = TarotView.Controller(
            view,
            TarotView.Config(ResourcesLoader(context), SoundEffectHandler(context)),
            events
        )
        controller.setCardBack(ColorDrawable())
        // Attaching the view to a set-up activity gives containerLayout a size, which drag targets
        // multiply by position fractions.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
        settle()
    }

    /** Runs the posted work and every animation to its end. */
    private fun settle() {
        // Each idleFor moves the looper clock on by one second and runs the tasks that fell due,
        // ten seconds in all; work posted during one round runs in a later round.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
    }

    /** One picture for every card face: the app's decks are downloaded files. */
    private val face by lazy {
        // Written once per test instance, on first use: a 60 by 100 pixel ARGB bitmap saved as PNG
        // in the cache directory.
        Uri.fromFile(context.cacheDir.resolve("face.png").apply {
            outputStream().use { Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        })
    }

    /**
     * Keeps every card of the deck but points its face at the shared file.
     */
    private fun withFaces(deck: Deck) = deck.copy(cards = deck.cards.map { it.copy(faceUri = face) })

    private fun spread(name: TarotSpread.Name, reversed: Boolean = false) =
        TarotSpread.obtain(context, name, withFaces(TarotDeck.tarotDeck()), reversed)

    @Test
    fun shuffleLaysTheWholeDeckOutAsAPile() {
        controller.shuffle(spread(TarotSpread.Name.NONE), null)
        settle()
        assertEquals(listOf("shuffleEnd"), events.log)
        // The whole standard deck of 78 cards sits in containerLayout, none drawn.
        assertEquals(78, view.containerLayout.childCount)
        assertEquals(0, controller.getDrewCardCount())
        assertEquals("Pile", controller.getCurrentOperationStyleName())
    }

    private var clock = 0L

    private fun touch(action: Int, x: Float, y: Float, downTime: Long) {
        // Every event comes 20 ms after the previous one, so times inside a gesture always rise.
        clock += 20
        val event = MotionEvent.obtain(downTime, clock, action, x, y, 0)
        view.containerLayout.dispatchTouchEvent(event)
        // The event goes back to the pool and is never read again.
        event.recycle()
    }

    /** Drags the card under (fromX, fromY) by (dx, dy) in small steps and lets go. */
    private fun drag(fromX: Float, fromY: Float, dx: Float, dy: Float) {
        // Each gesture starts a full second after the last event, keeping it well apart from the
        // previous gesture.
        clock += 1000
        val down = clock
        touch(MotionEvent.ACTION_DOWN, fromX, fromY, down)
        // Ten even steps that end on the full offset: with dx 100 the moves land at 10, 20, up to
        // 100.
        for (i in 1..10) touch(MotionEvent.ACTION_MOVE, fromX + dx * i / 10, fromY + dy * i / 10, down)
        touch(MotionEvent.ACTION_UP, fromX + dx, fromY + dy, down)
        settle()
    }

    private fun tap(x: Float, y: Float) {
        clock += 1000
        val down = clock
        // A down and an up 20 ms apart at the same point, with no moves between them.
        touch(MotionEvent.ACTION_DOWN, x, y, down)
        touch(MotionEvent.ACTION_UP, x, y, down)
        settle()
    }

    /**
     * Built from translation alone, so it leaves out left, top and any rotation; visualCentreOf
     * covers the rotated case.
     */
    private fun centreOf(card: View) =
        Pair(card.translationX + card.width / 2f, card.translationY + card.height / 2f)

    /**
     * The cast fails if a coin is among the children, so it is used only on tables without coins.
     */
    private fun tableCards(): List<ICardView<*>> =
        (0 until view.containerLayout.childCount).map { view.containerLayout.getChildAt(it) as ICardView<*> }

    @Test
    fun switchingToTheFanLaysThePileOutFannedAndBack() {
        controller.shuffle(spread(TarotSpread.Name.NONE), null)
        settle()
        controller.changeOperationStyle("Fan")
        settle()
        assertEquals("Fan", controller.getCurrentOperationStyleName())
        assertFalse(controller.shuffling())
        assertEquals(78, view.containerLayout.childCount)
        // A fan turns its cards; a pile does not.
        assertTrue(tableCards().map { (it.cardView as View).rotation }.distinct().size > 1)
        controller.changeOperationStyle("Pile")
        settle()
        assertEquals("Pile", controller.getCurrentOperationStyleName())
        assertEquals(78, view.containerLayout.childCount)
    }

    @Test
    fun zoomGrowsTheCardsOnlyWithoutPositions() {
        controller.shuffle(spread(TarotSpread.Name.NONE), null)
        settle()
        val before = tableCards().last().cardView.layoutParams.width
        controller.zoomLevel = ZoomLevel.Large
        settle()
        assertFalse(controller.zooming())
        // Large is checked as a quarter bigger within 2 pixels, for example a width of 100 growing
        // to 125.
        assertEquals(before * 1.25f, tableCards().last().cardView.layoutParams.width.toFloat(), 2f)
    }

    @Test
    fun reversalsAreDealtOnlyWhenTheSpreadAllowsThem() {
        controller.shuffle(spread(TarotSpread.Name.NONE, reversed = false), null)
        settle()
        assertTrue(tableCards().none { it.state.card!!.reversed })
        controller.shuffle(spread(TarotSpread.Name.NONE, reversed = true), null)
        settle()
        assertTrue(tableCards().any { it.state.card!!.reversed })
        assertTrue(tableCards().any { !it.state.card!!.reversed })
    }

    /** Drags the top card of the pile onto the spread's next position. */
    private fun drawTopCardTo(position: com.ixdarix.lib.tarot.view.tarot.IPosition): View {
        val container = view.containerLayout
        // The pile's top card is the last child that is not yet on a position.
        val top = (container.childCount - 1 downTo 0).map { container.getChildAt(it) }
            .first { (it as ICardView<*>).state.positionInSpread == null }
        val (x, y) = centreOf(top)
        val targetX = position.x * container.width
        // The height is reduced by 0.8 of a card before the fraction applies: position y 0.5 with
        // a 1000 pixel container and a 200 pixel card gives 0.5 × 840 = 420.
        val targetY = position.y * (container.height - top.height * 0.8f)
        // The offset is target minus start, so the finger lets go on the target.
        drag(x, y, targetX - x, targetY - y)
        return top
    }

    /** Where a card is seen on the table, its turn about the fan's pivot included. */
    private fun visualCentreOf(card: View): Pair<Float, Float> {
        val point = floatArrayOf(card.width / 2f, card.height / 2f)
        // The view matrix holds translation, rotation and scale about the pivot, so the mapped
        // centre is where the turned card is seen, relative to its left and top.
        card.matrix.mapPoints(point)
        return Pair(card.left + point[0], card.top + point[1])
    }

    @Test
    fun inTheFanATappedCardRisesAndIsDrawnByDraggingItToThePosition() {
        val spread = spread(TarotSpread.Name.ONE_CARD_NO_SPREAD)
        controller.shuffle(spread, null)
        settle()
        controller.changeOperationStyle("Fan")
        settle()
        val container = view.containerLayout
        val card = container.getChildAt(container.childCount - 1)
        val restingY = card.translationY
        val (x, y) = visualCentreOf(card)
        tap(x, y)
        // A smaller translationY means the tapped card moved up.
        assertTrue(card.translationY < restingY)
        // Measured again because the card rose after the tap.
        val (x2, y2) = visualCentreOf(card)
        val targetX = 0.5f * container.width
        // The same target formula as drawTopCardTo, with both fractions at 0.5.
        val targetY = 0.5f * (container.height - card.height * 0.8f)
        drag(x2, y2, targetX - x2, targetY - y2)
        assertEquals(listOf("shuffleEnd", "drew"), events.log)
        assertEquals(1, controller.getDrewCardCount())
        assertEquals(targetX, centreOf(card).first, 2f)
    }

    @Test
    fun aFlippedCardGetsTheCardEffectOverItUntilTheEffectIsRemoved() {
        val effect = CardEffect.Gif("glow", 1.5, true) { ColorDrawable() }
        // A first shuffle without an effect; the shuffle again with the same deck brings the effect.
        controller.shuffle(spread(TarotSpread.Name.ONE_CARD_NO_SPREAD), null)
        settle()
        controller.shuffle(spread(TarotSpread.Name.ONE_CARD_NO_SPREAD), effect)
        settle()
        // A fresh spread of the same name is obtained only to read its first position.
        val card = drawTopCardTo(spread(TarotSpread.Name.ONE_CARD_NO_SPREAD).positions[0])
        // Tapping the drawn card flips it, which is what brings the effect layer.
        tap(centreOf(card).first, centreOf(card).second)
        val effects = view.cardEffectLayout
        assertEquals(1, effects.childCount)
        val effectView = effects.getChildAt(0)
        // The effect is 1.5 times the card's width, so a 100 pixel card gets a 150 pixel effect.
        assertEquals(card.layoutParams.width * 1.5f, effectView.layoutParams.width.toFloat(), 1f)
        // The effect's centre lines up with the card's centre along x.
        assertEquals(centreOf(card).first, effectView.translationX + effectView.layoutParams.width / 2f, 1f)
        controller.updateCardEffect(null)
        assertEquals(0, effects.childCount)
        assertEquals(null, controller.getCurrentCardEffect())
    }

    @Test
    fun theChosenThemeCardIsDealtFaceUpToTheFirstPosition() {
        LenormandDeck.source = PopularLenormandDeckSource()
        val deck = withFaces(LenormandDeck.lenormandDeck())
        val spread = LenormandSpread.obtain(context, LenormandSpread.Name.THREE_CARD_SPECIAL_SPREAD, deck)
        val theme = deck.cards[5].name
        // The theme card is named before shuffling and is dealt straight to a position.
        controller.shuffle(spread, null, cards = arrayOf(PreDrawCard(theme)))
        settle()
        assertEquals(theme, controller.getDrewCards().single().name)
        val card = tableCards().single { it.state.card!!.name == theme }
        assertTrue(card.state.flipped)
        assertEquals(spread.positions[0].x * view.containerLayout.width, centreOf(card.cardView as View).first, 2f)
        // Being dealt this way fires neither drew nor flipped, only shuffleEnd.
        assertEquals(listOf("shuffleEnd"), events.log)
    }

    @Test
    fun coinsAreTossedOntoTheTableAndLandFaceUp() {
        controller.addCoins(listOf(Coin("1", "deck", "coin", null)))
        // Coins offered before any shuffle are not added.
        assertFalse(controller.hasCoinsAdded())
        controller.shuffle(spread(TarotSpread.Name.NONE), null)
        settle()
        controller.addCoins(listOf(Coin("1", "deck", "coin", null), Coin("2", "deck", "coin", null)))
        settle()
        assertTrue(controller.hasCoinsAdded())
        assertFalse(controller.touching())
        // containerLayout holds both cards and coins, so only coin views are kept.
        val coins = (0 until view.containerLayout.childCount).map { view.containerLayout.getChildAt(it) }
            .filterIsInstance<ICoinView<*>>()
        assertEquals(2, coins.size)
        // Both coins end face up once settle has run their toss.
        assertTrue(coins.all { it.state.flipped })
    }
}
