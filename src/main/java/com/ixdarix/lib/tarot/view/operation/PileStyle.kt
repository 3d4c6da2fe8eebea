/*
 * Lays deck cards out as a pile at the bottom centre of the container, each card offset by a
 * random jitter of up to a tenth of the card size. Only the top card can be grabbed and dragged.
 * On touch up, the card is drawn if it overlaps the next position or a moon position, or, when the
 * spread has no positions, if it has been lifted far enough; otherwise it animates back to the
 * home spot kept in PilePositionState. Programmatic draws go card by card through
 * drawSelectedCard. The jitter, card height and threshold fields are filled only in
 * onShowDeckViewsOnShuffle and onZoomStack, so one of these must run before layoutPile or
 * onTouchUp use them.
 */
package com.ixdarix.lib.tarot.view.operation

import app.flip.AnimatorFactory
import app.flip.PivotProperties
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.tarot.spread.AnimationEndForwarder
import app.tarot.spread.DealCardLambda
import app.tarot.spread.PileDrawNoOp
import app.tarot.spread.TouchUpEndAnimatorListener
import app.tarot.spread.PileDrawAction
import app.tarot.spread.PileShowAnimationListener
import app.tarot.spread.ShowCounterThenInvoke
import com.ixdarix.lib.tarot.util.dp2px
import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.view.tarot.Card
import com.ixdarix.lib.tarot.view.tarot.IPosition
import com.ixdarix.lib.tarot.view.tarot.Position
import com.ixdarix.lib.tarot.view.tarot.SelectedCard
import soldalix.BaseStylePositionState
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlin.random.Random

/**
 * A [OperationStyle] that lays the cards out as an unordered pile on the board
 * and lets the user drag them out of the deck, then moves drawn cards to the
 * spread's positions.
 */
class PileStyle: OperationStyle(STYLE_NAME) {
    /**
     * Holds a card's home spot in the pile as translation values. layoutPile sets it; onTouchUp
     * measures the release distance from it and animates the card back to it.
     */
    class PilePositionState : BaseStylePositionState() {
        var positionX = 0f
        var positionY = 0f
    }

    override fun onShowDeckViewsOnShuffle(deckCardViews: List<ICardView<out View>>, animated: Boolean, shuffleEnd: () -> Unit) {
        val spreadSize = spreadOperator.requireSpreadSize()
        // Jitter is a tenth of the card size, rounded; a 200 by 300 card gives 20 and 30. It must
        // be at least 1, because Random.nextInt throws when its bound is 0.
        jitterX = (spreadSize.cardWidth / 10f).roundToInt()
        jitterY = (spreadSize.cardHeight / 10f).roundToInt()
        cardHeight = spreadSize.cardHeight
        // The threshold is 15 dp times the spread scale factor. onTouchUp picks a new home spot
        // only for a card released at least this far from its old one.
        moveThreshold = (15f.dp2px() * spreadSize.scaleFactor).roundToInt()
        layoutPile(deckCardViews, animated, shuffleEnd)
    }

    override fun onShowDeckViewsOnPositionCardGroupShuffle(deckCardViews: List<ICardView<out View>>, shuffleEnd: () -> Unit) {
        // Uses the jitter fields left by an earlier shuffle or zoom; they are not recomputed here.
        layoutPile(deckCardViews, true, shuffleEnd)
    }

    override fun onZoomStack(deckCardViews: List<ICardView<out View>>, zoomHeight: Int, zoomEnd: (animated: Boolean) -> Unit) {
        val spreadSize = spreadOperator.requireSpreadSize()
        jitterX = (spreadSize.cardWidth / 10f).roundToInt()
        jitterY = (spreadSize.cardHeight / 10f).roundToInt()
        cardHeight = spreadSize.cardHeight
        moveThreshold = (15f.dp2px() * spreadSize.scaleFactor).roundToInt()

        // Re-read after the fields are set and holds the same values as spreadSize. The old stack
        // height comes in as zoomHeight.
        val newSpreadSize = spreadOperator.requireSpreadSize()
        val newStackHeight = newSpreadSize.stackVisibleHeight
        val borderTop = containerHeight - zoomHeight
        val borderTopNew = containerHeight - newStackHeight
        deckCardViews.asReversed().forEachIndexed { index, it ->
            val cardView = it.cardView
            val y = cardView.translationY
            // Keeps each card's relative depth inside the stack. For example, with a container of
            // 1000, zoomHeight 200 and y 850, the card is 0.25 down the old stack; with a new
            // stack height of 400, it lands at 600 plus 100, which is 700.
            val newY = (y - borderTop) / zoomHeight * newStackHeight
            val duration = 250L
            val sizeAnimator = AnimatorFactory.zoomAnimator(cardView, intArrayOf(newSpreadSize.cardWidth, newSpreadSize.cardHeight))
            val oY = ObjectAnimator.ofFloat(cardView, View.TRANSLATION_Y, y, borderTopNew + newY)
            val oPx = ObjectAnimator.ofFloat(cardView, PivotProperties.PIVOT_X, cardView.pivotX, newSpreadSize.cardWidth / 2f)
            val oPy = ObjectAnimator.ofFloat(cardView, PivotProperties.PIVOT_Y, cardView.pivotY, newSpreadSize.cardHeight / 2f)
            AnimatorSet().apply {
                this.duration = duration
                play(sizeAnimator).with(oY).with(oPx).with(oPy)
                // Only the first view of the reversed list, which is the last deck view, gets the
                // end listener, so zoomEnd fires once; every set runs for the same 250 ms.
                if (index == 0) {
                    addListener(AnimationEndForwarder(zoomEnd))
                }
            }.start()
        }
    }

    override fun onDrawCards(deckCardViews: List<ICardView<out View>>, drawCards: Array<SelectedCard>, drawEnd: () -> Unit) {
        // Copied into a fresh list, because drawSelectedCard removes entries as it goes and the
        // caller's array stays untouched.
        drawSelectedCard(deckCardViews, drawCards.toMutableList(), false, drawEnd)
    }

    override fun onShowForChangeOperationStyle(deckCardViews: List<ICardView<out View>>, changeOperationStyleEnd: () -> Unit) {
        // Goes through the shuffle path so the jitter and threshold fields are refreshed before
        // the animated layout.
        onShowDeckViewsOnShuffle(deckCardViews, true, changeOperationStyleEnd)
    }

    override fun onShowSelectedCards(deckCardViews: List<ICardView<out View>>, selectedCards: List<SelectedCard>) {
        // A non-animated layoutPile calls onEnd at once, so PileDrawAction runs right after the
        // pile is placed.
        layoutPile(deckCardViews, false, PileDrawAction(this, deckCardViews, selectedCards))
    }

    override fun onShowSelectedCardsWithoutCardGroup(deckCardViews: List<ICardView<out View>>, selectedCardsNotInCardGroup: List<SelectedCard>) {
        spreadOperator.cardViewManager.container.addCardViews(deckCardViews)
        deckCardViews.forEachIndexed { index, it ->
            val drawnCard = selectedCardsNotInCardGroup[index]
            val spreadSize = spreadOperator.requireSpreadSize()
            val widthRange = spreadSize.availableSize.width - spreadSize.cardWidth
            val heightRange = spreadSize.availableSize.height - spreadSize.cardHeight
            // Picks a random card centre, normalised so the card stays inside the available area.
            // With a width of 1000 and a card of 200, x falls between 0.1 and 0.899. The width and
            // height ranges must be positive for Random.nextInt.
            val x = (spreadSize.cardWidth / 2f + Random.nextInt(widthRange)) / spreadSize.availableSize.width
            val y = (spreadSize.cardHeight / 2f + Random.nextInt(heightRange)) / spreadSize.availableSize.height
            val position = Position(x, y, drawnCard.rotation)
            val px = position.x * containerWidth - spreadSize.cardWidth / 2f
            // The normalised y is scaled against the container height minus the visible stack
            // height, which keeps placed cards above the pile strip.
            val py = position.y * (containerHeight - spreadSize.stackVisibleHeight) - spreadSize.cardHeight / 2f
            it.cardView.translationX = px
            it.cardView.translationY = py
            // Rotation is zeroed while the card is flipped and then set to the position's
            // rotation; drawCard gets null because these cards have no spread position.
            it.cardView.rotation = 0f
            spreadOperator.flipCardBack(it)
            it.cardView.rotation = position.rotation
            spreadOperator.drawCard(it, null)
        }
    }

    override fun onCurrentCounterCount(deckCardViews: List<ICardView<out View>>, deckCards: List<Card>): Int {
        return deckCardViews.firstOrNull()?.let {
            // Counts from the first deck view's card to the end of deckCards; with 78 cards and
            // that card at index 10, the result is 68. An empty view list gives 0.
            deckCards.size - deckCards.indexOf(it.state.card)
        } ?: 0
    }

    override fun onUnDrewCardViewOnDown(cardView: ICardView<out View>): Boolean {
        // Only the top card of the pile may be grabbed.
        val topCardView = spreadOperator.cardViewManager.spreadViews.last()
        // last() throws on an empty list, so at least one spread view must exist when a touch
        // begins.
        return if (cardView == topCardView) {
            spreadOperator.bringCardToFront(cardView)
            true
        } else {
            false
        }
    }

    override fun onTouchSingleTapUp(cardView: ICardView<out View>, singleCard: Boolean, e: MotionEvent): Boolean {
        // Taps are not handled in this style.
        return false
    }

    override fun onTouchScroll(cardView: ICardView<out View>?, singleCard: Boolean, e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float, lastXYUpdate: () -> Unit) {
        // Without a touched card, scrolling does nothing and lastXYUpdate is not called.
        cardView ?: return
        // A single card is not moved when the spread has positions.
        if (spreadOperator.hasPositions() && singleCard) return
        val v = cardView.cardView
        // The new offset is the current translation plus the difference between the event
        // coordinate and the scroll distance, rounded to whole pixels.
        val newX = (v.translationX + (e2.x - distanceX)).roundToInt()
        val newY = (v.translationY + (e2.y - distanceY)).roundToInt()
        val spreadSize = spreadOperator.requireSpreadSize()
        val x = when {
            newX < 0 -> 0
            // x is clamped so the whole card stays inside the container width; with a width of
            // 1000 and a card of 200, values above 800 become 800.
            newX > containerWidth - spreadSize.cardWidth -> containerWidth - spreadSize.cardWidth
            else -> newX
        }
        val y = when {
            newY < 0 -> 0
            // A single card may go down until its bottom edge meets the container. A pile card is
            // held above the pile top plus jitterY.
            newY > run {
                if (singleCard) containerHeight - spreadSize.cardHeight
                else containerHeight - spreadSize.stackVisibleHeight + jitterY
            } -> {
                // Allows the card to move out of the pile.
                run {
                    if (singleCard) {
                        containerHeight - spreadSize.cardHeight
                    } else {
                        containerHeight - spreadSize.stackVisibleHeight + jitterY
                    }
                }
            }
            else -> newY
        }
        // Each axis is written only when its offset is non-zero, so a pure vertical move leaves
        // translationX unchanged.
        if ((e2.x - distanceX) != 0f) v.translationX = x.toFloat()
        if ((e2.y - distanceY) != 0f) v.translationY = y.toFloat()
        lastXYUpdate()
    }

    override fun onClearForChangeOperationStyle(deckCardViews: List<ICardView<out View>>) {
        val cardViewManager = spreadOperator.cardViewManager
        cardViewManager.container.removeCardViews(deckCardViews)
    }

    override fun onTouchUp(selectedCardView: ICardView<out View>?, dragged: Boolean, drewCard: (ICardView<out View>, animated: Boolean) -> Unit, touchUpEnd: () -> Unit) {
        // With no card under the touch, the gesture ends at once.
        selectedCardView ?: run {
            touchUpEnd.invoke()
            return
        }
        // Only a release not flagged as dragged goes through the draw decision; a dragged release
        // just ends the gesture.
        if (!dragged) {
            val v = selectedCardView.cardView
            val spreadSize = spreadOperator.requireSpreadSize()
            val hasPositions = spreadOperator.hasPositions()
            val drawCard: Pair<Boolean, IPosition?> = if (hasPositions) {
                // operationRecord must be non-null whenever the spread has positions, or the !!
                // throws.
                spreadOperator.operationRecord!!.let {
                    // Card group cards: check the preferred position first, then nearby ones.
                    val nextPosition = it.nextPosition()
                    if (null != nextPosition) {
                        // When a next position exists, only that one counts, and moon positions
                        // are not checked.
                        if (isOverlappingPosition(selectedCardView, nextPosition)) {
                            Pair(true, nextPosition)
                        } else {
                            Pair(false, null)
                        }
                    } else {
                        val moonPositions = it.moonPositions()
                        // Find the available moons close to the draw card.
                        var nearbyMoonPosition: IPosition? = null
                        var overlappingSize = -1
                        var hasNearbyPosition = false
                        // Picks the moon position with the largest overlap.
                        moonPositions?.forEach {p ->
                            if (isOverlappingPosition(selectedCardView, p)) {
                                val size = getPolygonOverlapSize(selectedCardView, p)
                                if (size > overlappingSize) {
                                    overlappingSize = size
                                    nearbyMoonPosition = p
                                }
                                hasNearbyPosition = true
                            }
                        }
                        // The flag is true only when an overlapping moon position was chosen,
                        // even one whose overlap size is 0.
                        Pair(hasNearbyPosition, nearbyMoonPosition)
                    }
                }
            } else {
                // The card is drawn once it has been pulled far enough above the pile.
                Pair(containerHeight - v.translationY - spreadSize.cardHeight / 5f * 3 > cardHeight, null)
            }
            if (drawCard.first) {
                // Without positions, the order is: record the draw, report it as not animated,
                // then end the gesture.
                if (!hasPositions) {
                    spreadOperator.drawCard(selectedCardView, null)
                    drewCard(selectedCardView, false)
                    touchUpEnd.invoke()
                } else {
                    // The position is non-null here: it is either the overlapped next position or
                    // the chosen moon position.
                    selectedCardView.state.positionInSpread = drawCard.second
                    spreadOperator.drawCard(selectedCardView, drawCard.second)
                    moveCardToPosition(selectedCardView, drawCard.second!!, drewCard, touchUpEnd)
                }
            } else {
                selectedCardView.obtainStylePositionState(PilePositionState::class.java).let {
                    // Updates the card's jitter offset if it has been dragged far enough.
                    val x = v.translationX
                    val y = v.translationY
                    val oldPoint = it.positionX
                    val oldPointY = it.positionY
                    val xDiff = oldPoint - x
                    val yDiff = oldPointY - y
                    val distance = sqrt(xDiff.pow(2) + yDiff.pow(2))
                    val moveArea = moveThreshold
                    // For example, with a threshold of 45, a card released 30 pixels from home
                    // goes back to its old spot, while one released 60 pixels away gets a new
                    // spot.
                    if (distance >= moveArea) {
                        spreadOperator.bringCardToFront(selectedCardView)
                        // Makes card jitter around centered position.
                        val nextX = (spreadOperator.requireSpreadSize().let {
                            (containerWidth - it.cardWidth) / 2f
                        })
                        // The new home is the centred left edge, shifted left or right by less
                        // than jitterX, and its top lies up to jitterY below the pile top.
                        it.positionX = if (Random.nextBoolean()) {
                            nextX - Random.nextInt(jitterX)
                        } else {
                            nextX + Random.nextInt(jitterX)
                        }
                        it.positionY = (spreadOperator.requireSpreadSize().let {
                                containerHeight - it.stackVisibleHeight
                            }) + Random.nextInt(jitterY).toFloat()
                    }
                    // Animates to the home spot, old or new, over 250 ms; touchUpEnd is called
                    // through the listener when the animation finishes.
                    selectedCardView.cardView.animate()
                        .translationX(it.positionX)
                        .translationY(it.positionY)
                        .setInterpolator(DecelerateInterpolator())
                        .setDuration(250L)
                        .setListener(TouchUpEndAnimatorListener(touchUpEnd))
                        .start()
                }
            }
        } else {
            touchUpEnd.invoke()
        }
    }

    /**
     * Draws one card per call by taking it off the front of selectedCards. The instant branch
     * recurses until the list is empty and then calls onEnd. The animated branch hands the
     * shrinking list and onEnd to DealCardLambda.
     */
    fun drawSelectedCard(deckCardViews: List<ICardView<out View>>, selectedCards: MutableList<SelectedCard>, instant: Boolean, onEnd: () -> Unit) {
        // Takes the selected cards off the list one at a time.
        val drawnCard = selectedCards.removeFirstOrNull()
        if (drawnCard == null) {
            onEnd()
            return
        }
        val controller = spreadOperator
        // Matches by card name and takes the first view whose card has that name.
        val selectedCardView = deckCardViews.firstOrNull {
            it.state.card?.name == drawnCard.cardName
        }
        if (selectedCardView == null) {
            // A selected card with no matching view is skipped, and drawing goes on with the next
            // one.
            drawSelectedCard(deckCardViews, selectedCards, instant, onEnd)
            return
        }
        val p = if (controller.hasPositions()) {
            // With positions, both the record and a next position must exist, or the !! throws.
            val nextPosition = controller.operationRecord!!.nextPosition()!!
            selectedCardView.state.positionInSpread = nextPosition
            nextPosition
        } else {
            val spreadSize = spreadOperator.requireSpreadSize()
            val widthRange = spreadSize.availableSize.width - spreadSize.cardWidth
            val heightRange = spreadSize.availableSize.height - spreadSize.cardHeight
            // Uses the same random centre as onShowSelectedCardsWithoutCardGroup, so the card
            // stays inside the available area.
            val x = (spreadSize.cardWidth / 2f + Random.nextInt(widthRange)) / spreadSize.availableSize.width
            val y = (spreadSize.cardHeight / 2f + Random.nextInt(heightRange)) / spreadSize.availableSize.height
            Position(x, y, drawnCard.rotation)
        }
        controller.bringCardToFront(selectedCardView)
        if (!instant) {
            moveCardToPosition(
                selectedCardView,
                p,
                DealCardLambda(controller, selectedCardView, p, this, deckCardViews, selectedCards, onEnd),
                PileDrawNoOp
            )
        } else {
            // Places the card at its position without animating.
            val spreadSize = spreadOperator.requireSpreadSize()
            val px = p.x * containerWidth - spreadSize.cardWidth / 2f
            val py = p.y * (containerHeight - spreadSize.stackVisibleHeight) - spreadSize.cardHeight / 2f
            selectedCardView.cardView.translationX = px
            selectedCardView.cardView.translationY = py
            selectedCardView.cardView.rotation = 0f
            controller.flipCardBack(selectedCardView)
            selectedCardView.cardView.rotation = p.rotation
            // The position is passed on only when the spread has positions; otherwise drawCard
            // gets null.
            controller.drawCard(selectedCardView, if (controller.hasPositions()) { p } else { null })
            drawSelectedCard(deckCardViews, selectedCards, true, onEnd)
        }
    }

    /**
     * Lays the cards out as a pile at the bottom centre with a small random offset.
     * When [animated], the last cards start hidden and are shown one after another.
     */
    fun layoutPile(deckCardViews: List<ICardView<out View>>, animated: Boolean, onEnd: () -> Unit) {
        // Marks the last 14 cards for the show animation; with 78 cards this value is 63, so
        // indices 64 to 77 animate. With 15 or fewer cards, every card animates.
        val animateFrom = deckCardViews.size - 15
        val animatedViews = mutableListOf<ICardView<out View>>()
        deckCardViews.forEachIndexed { index, cardView ->
            val spreadSize = spreadOperator.requireSpreadSize()
            val px = (containerWidth - spreadSize.cardWidth) / 2f
            val x = if (Random.nextBoolean()) { px - Random.nextInt(jitterX) } else { px + Random.nextInt(jitterX) }
            val py = containerHeight - spreadSize.stackVisibleHeight
            val y = (Random.nextInt(jitterY) + py).toFloat()
            val v = cardView.cardView
            // Animated cards start hidden and are collected in deck order; all others are shown at
            // once.
            if (animated && index > animateFrom) {
                v.alpha = 0f
                animatedViews += cardView
            } else {
                v.alpha = 1f
            }
            v.translationX = x
            v.translationY = y
            // Records the starting spot as home, so a later touch up can measure distance from it
            // and return the card there.
            cardView.obtainStylePositionState(PilePositionState::class.java).let {
                it.positionX = x
                it.positionY = y
            }
            // Clears any spread position, so every card in the pile counts as undrawn.
            cardView.state.positionInSpread = null
        }
        addCardViewsInContainer(deckCardViews)
        if (animated) {
            // The listener takes the same list and callback; playShowCardViewAnimation calls onEnd
            // directly if no card is left.
            val animatorListener = PileShowAnimationListener(this, animatedViews, onEnd)
            playShowCardViewAnimation(animatedViews, animatorListener, onEnd)
        } else {
            onEnd()
        }
    }

    /**
     * Fades in the next hidden card from slightly below its place; [animatorListener] continues with the rest.
     */
    internal fun playShowCardViewAnimation(animatedViews: MutableList<ICardView<out View>>, animatorListener: Animator.AnimatorListener, onEnd: () -> Unit) {
        if (animatedViews.isEmpty()) {
            onEnd()
        } else {
            // Removes the card from the list, so each call shrinks it by one until the empty check
            // ends the run.
            animatedViews.removeAt(0).cardView.apply {
                val newY = translationY
                // The card starts 40% of the card height below its spot; for a card 300 tall, it
                // rises 120 pixels while fading in.
                translationY += spreadOperator.requireSpreadSize().cardHeight * 0.4f
                animate()
                    .alpha(1f)
                    .translationY(newY)
                    .setDuration(50L)
                    .setListener(animatorListener)
                    .start()
            }
        }
    }

    /**
     * Largest horizontal offset from the centred pile spot; it must be positive before
     * Random.nextInt uses it.
     */
    private var jitterX = 0
    /**
     * Largest vertical offset below the pile top; it must be positive before Random.nextInt uses
     * it.
     */
    private var jitterY = 0
    /**
     * Card height taken from the spread size and used as the lift distance in the no-positions
     * draw test.
     */
    private var cardHeight = 0
    /**
     * Minimum distance, in pixels, between a release point and a card's home before the card gets
     * a new home spot.
     */
    private var moveThreshold = 0

    companion object {
        /**
         * Passed to the OperationStyle constructor as this style's name.
         */
        const val STYLE_NAME = "Pile"
    }
}
