/*
 * Lays out a deck of card views as a fan that pivots around a point below the cards, and turns
 * touch input into fan behaviour. Scrolling the stack rotates the fan, and a tap raises one card.
 * Dragging a selected card straightens it and pulls it out, and on release the card is either
 * placed on a spread position or animated back. The layout values from computeLayout are read by
 * layoutFan, animateCardTo and the expand and collapse animations, so computeLayout has to run
 * before them. Each card keeps its preselection phase and straighten point in a FanPositionState,
 * while fanState tracks whether the other cards are collapsed, dragging, expanded or released.
 * Delayed steps go through a main-looper Handler: a 50 ms retry of the preselection animation and
 * a 150 ms hold check before touchUpEnd.
 */
package com.ixdarix.lib.tarot.view.operation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.flip.AnimatorFactory
import app.flip.PivotProperties
import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.view.tarot.Card
import com.ixdarix.lib.tarot.view.tarot.IPosition
import com.ixdarix.lib.tarot.view.tarot.MoonPosition
import com.ixdarix.lib.tarot.view.tarot.Position
import com.ixdarix.lib.tarot.view.tarot.SelectedCard
import app.tarot.spread.CallbackAnimatorListener
import app.tarot.spread.EndActionAdapter
import app.tarot.spread.EndActionListener
import app.tarot.spread.FanCollapseListener
import app.tarot.spread.FanExpandListener
import app.tarot.spread.FanRestoreListener
import app.tarot.spread.FanStyleApplyAction
import app.tarot.spread.ShowCounterThenInvoke
import soldalix.BaseStylePositionState
import kotlin.math.acos
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random

class FanStyle : OperationStyle(STYLE_NAME) {

    /**
     * Marker type for the fan-wide phase; values are compared against singleton INSTANCE objects
     * such as FanStateCollapsed.INSTANCE, never by type checks.
     */
    interface FanState
    /**
     * Marker type for a single card's preselection phase; like FanState, values are matched
     * against INSTANCE singletons (None, Hover, Selected, Locked) in when branches.
     */
    interface PreselectionState

    /**
     * Per-card state fetched through obtainStylePositionState(FanPositionState::class.java);
     * layoutFan's visible pass resets every field except nothing else, returning each card to None
     * and unstraightened.
     */
    class FanPositionState : BaseStylePositionState() {
        var rotation: Float = 0f
        /**
         * Set true the first time a Selected card is scrolled, after it has been unrotated and
         * moved to its window position; onTouchUp treats a Selected card without it as a plain
         * tap.
         */
        var drawStraighten: Boolean = false
        /**
         * drawStraightenX and drawStraightenY hold the translation the straightened card started
         * from; onTouchUp animates the card back to this point when it lands on no position.
         */
        var drawStraightenX: Float = 0f
        var drawStraightenY: Float = 0f
        var preselectionState: PreselectionState = PreselectionStateNone.INSTANCE
    }

    companion object {
        const val STYLE_NAME: String = "Fan"

        // Handler 消息类型
        private const val ME_WHAT_PRESELECTION_CARD = 21
        /**
         * Delayed-message codes handled by handleMessage: 21 retries animateCardPreselection, 22
         * runs a touch-up callback once the card has settled.
         */
        private const val ME_WHAT_HOLD = 22

        /**
         * Moves a card between its fan slot and its raised slot by animating pivotY and
         * translationY together from their current values; rotation and translationX stay fixed,
         * so the card keeps its angle. Both animators share the 150 ms AnimatorSet, and action
         * runs through EndActionListener when the set ends.
         */
        private fun animateCardTo(
            cardView: ICardView<out View>,
            translationY: Float,
            pivotY: Float,
            action: () -> Unit
        ) {
            val view = cardView.cardView
            val pivotAnimator =
                ObjectAnimator.ofFloat(view, PivotProperties.PIVOT_Y, view.pivotY, pivotY)

            val translationAnimator =
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.translationY, translationY)

            AnimatorSet().apply {
                play(pivotAnimator).with(translationAnimator)
                addListener(EndActionListener(action))
                // duration 为 150L
                duration = 150
                start()
            }
        }
    }

    /**
     * Bound to the main looper, so delayed messages run on the UI thread, the same thread that
     * starts the view animations they touch.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg -> handleMessage(msg) }

    // 扇面布局相关
    var baseTranslationX: Float = 0f
    /**
     * Every layout field below is written only by computeLayout and stays 0 until that runs.
     */
    var baseTranslationY: Float = 0f
    private var pivotX = 0f
    var fanPivotY: Float = 0f
    var raisedTranslationY: Float = 0f
    private var raisedPivotY: Float = 0f
    private var lowerTranslationY: Float = 0f
    private var straightenedPivotY: Float = 0f

    /**
     * Starts Collapsed; onUnDrewCardViewOnDown claims a down event on an undrawn card only in this
     * state.
     */
    var fanState: FanState = FanStateCollapsed.INSTANCE

    /**
     * At most one card is raised at a time: a tap on a new card lowers this one first, and a
     * successful placement in onTouchUp sets it back to null.
     */
    var preselectedCard: ICardView<out View>? = null

    /**
     * Lowers a card that is no longer the preselected one back into the fan; it stays locked until
     * the move ends, then its preselection is cleared.
     */
    fun playCancelingPreselectionAnimation(cardView: ICardView<out View>) {
        // Locked makes onTouchScroll return early and makes onTouchSingleTapUp ignore this card
        // while the lowering animation runs.
        cardView.obtainStylePositionState(FanPositionState::class.java).preselectionState =
            PreselectionStateLocked.INSTANCE
        animateCardTo(cardView, baseTranslationY, fanPivotY, ClearPreselectionAction(this, cardView))
    }

    /**
     * Collapses the rest of the fan after a card has been dragged out. It is called from onTouchUp
     * and re-posts itself every 50 ms while fanState is neither Collapsed nor Expanded, which
     * covers Dragging and Released. It acts once the expand animation has reached Expanded, so the
     * collapse never starts halfway through the expand.
     */
    private fun animateCardPreselection(preselectedCard: ICardView<out View>?) {
        val cardView = preselectedCard

        if (fanState == FanStateCollapsed.INSTANCE) {
            return
        }

        // 只有一张牌的时候点击后会有这个状态
        val cardViews: List<ICardView<out View>> =
            spreadOperator.cardViewManager.spreadViews

        // With a single card there are no other cards to animate, so the state drops straight back
        // to Collapsed.
        if (cardViews.size == 1 && cardViews.first() == cardView) {
            fanState = FanStateCollapsed.INSTANCE
            return
        }

        // Released marks the collapse as in progress, so later calls fall through to the retry
        // path instead of starting a second collapse.
        if (fanState == FanStateExpanded.INSTANCE) {
            fanState = FanStateReleased.INSTANCE
            val animatorSets: MutableList<AnimatorSet> = ArrayList()

            // The released card is skipped; every other card runs the reverse of the expand in
            // onTouchScroll, going from lowerTranslationY and straightenedPivotY back to
            // baseTranslationY and fanPivotY.
            for (view in cardViews) {
                if (view == cardView) {
                    continue
                }

                val v = view.cardView
                val pivotAnimator: ObjectAnimator =
                    ObjectAnimator.ofFloat(v, PivotProperties.PIVOT_Y, straightenedPivotY, fanPivotY)

                val translationAnimator: ObjectAnimator =
                    ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, lowerTranslationY, baseTranslationY)

                translationAnimator.setFloatValues()

                val animatorSet: AnimatorSet = AnimatorSet()
                animatorSet.play(pivotAnimator).with(translationAnimator)
                animatorSet.setDuration(150L)
                animatorSets.add(animatorSet)
            }

            // Every set lasts 150 ms, so one listener is enough. Index 0 of the reversed list is
            // the set built last, which belongs to the last other card, and only it gets
            // FanCollapseListener.
            for ((index, animatorSet) in animatorSets.reversed().withIndex()) {
                if (index == 0) {
                    animatorSet.addListener(FanCollapseListener(this))
                }
                animatorSet.start()
            }

            return
        }

        // With no card there is nothing to wait for, so no retry is posted.
        if (cardView == null) {
            return
        }

        // Retries this method after 50 ms with the same card, polling until the expand has
        // finished and fanState reads Expanded.
        val msg = handler.obtainMessage(/* what = */ ME_WHAT_PRESELECTION_CARD, /* obj = */ cardView)
        // delayMillis 为 50L
        handler.sendMessageDelayed(/* msg = */ msg, /* delayMillis = */ 50L)
    }

    /**
     * Derives the fan geometry from the container and spread size. Example: a container of
     * 600×1000, card 200×300, stackVisibleHeight 150 and scaleFactor 1 give baseTranslationX 200,
     * baseTranslationY 850, pivotX 100, fanPivotY 600, raisedTranslationY 670, raisedPivotY 780,
     * lowerTranslationY 880 and straightenedPivotY 420. Raised and base keep translationY + pivotY
     * equal (1450), so the rotation centre stays put and a raised card slides out along its own
     * tilted axis by 3/5 of its height.
     */
    fun computeLayout() {
        val size = spreadOperator.requireSpreadSize()

        baseTranslationX = (containerWidth - size.cardWidth) / 2f
        baseTranslationY = (containerHeight - size.stackVisibleHeight).toFloat()
        pivotX = size.cardWidth / 2f
        fanPivotY = containerHeight / 5f * 3 * size.scaleFactor
        raisedTranslationY = containerHeight - size.stackVisibleHeight - size.cardHeight / 5f * 3
        raisedPivotY = fanPivotY + size.cardHeight / 5f * 3
        // The lowered pair, translationY 880 and pivotY 420 in the example, is applied to the
        // other cards while one is dragged out; its centre matches the base one only when
        // stackVisibleHeight equals cardHeight.
        lowerTranslationY = containerHeight - size.cardHeight / 5f * 2
        straightenedPivotY = fanPivotY - size.cardHeight / 5f * 3
    }

    /**
     * Detaches the deck and puts every card back to rotation 0 with a centred pivot, so the next
     * style starts from unrotated cards.
     */
    override fun onClearForChangeOperationStyle(deckCardViews: List<ICardView<out View>>) {
        spreadOperator.cardViewManager.container.removeCardViews(deckCardViews)
        val size = spreadOperator.requireSpreadSize()
        for (cardView: ICardView<out View> in deckCardViews) {
            val v = cardView.cardView
            v.rotation = 0f
            v.pivotX = size.cardWidth / 2f
            v.pivotY = size.cardHeight / 2f
        }
    }

    // 自顶层起查找横跨屏幕中线的牌，返回其后剩余的牌数
    override fun onCurrentCounterCount(
        deckCardViews: List<ICardView<out View>>,
        deckCards: List<Card>
    ): Int {
        // A card counts as the current one when its on-screen span crosses centerX and its bottom
        // is no lower than containerHeight + cardHeight.
        val size = spreadOperator.requireSpreadSize()
        val centerX = containerWidth / 2f
        val maxBottom = containerHeight + size.cardHeight
        val positionOnScreen = IntArray(2)
        // The scan runs from the end of the list, so when several cards straddle the centre, the
        // one latest in the list wins.
        for (i in deckCardViews.indices.reversed()) {
            val cardView = deckCardViews[i]
            val v = cardView.cardView
            v.getLocationOnScreen(positionOnScreen)
            val left = positionOnScreen[0]
            val top = positionOnScreen[1]
            val right = v.width + left
            val bottom = v.height + top
            if (left < centerX && right > centerX && bottom <= maxBottom) {
                // Counts the cards from the match to the end of deckCards, inclusive; with 78
                // cards and a match at index 70 the result is 8.
                return deckCards.size - deckCards.indexOf(cardView.state.card)
            }
        }
        return 0
    }

    override fun onDrawCards(
        deckCardViews: List<ICardView<out View>>,
        drawCards: Array<SelectedCard>,
        drawEnd: () -> Unit
    ) {
        // drawSelectedCards consumes its list one card per step, so a mutable copy is passed and
        // drawCards stays untouched.
        drawSelectedCards(deckCardViews, drawCards.toMutableList(), false, drawEnd)
    }

    /**
     * Converts each fanned card into an unrotated card at the same window spot before the base
     * collection animation runs. Angles above 270 are treated as a counter-clockwise tilt of 360 −
     * rotation and keep their window x. Any other angle shifts x left by sin(angle) × height, so
     * 30° on a 300-px card moves it 150 px left.
     */
    override fun collectCards(collectEnd: () -> Unit) {
        val positionInWindow = IntArray(2)
        val size = spreadOperator.requireSpreadSize()
        val cardViews: List<ICardView<out View>> = spreadOperator.cardViewManager.spreadViews

        for (cardView: ICardView<out View> in cardViews) {
            val v = cardView.cardView
            val rotation = normalizeRotation(v.rotation) % 360
            val isReversed = rotation > 270f
            val rotationDegree = when {
                isReversed -> 360 - rotation
                else -> rotation
            }
            val sin = sin(Math.toRadians(rotationDegree.toDouble()))
            v.getLocationInWindow(positionInWindow)
            val x = when {
                isReversed -> positionInWindow[0].toFloat()
                else -> (positionInWindow[0] - sin * v.height).toFloat()
            }
            val y = positionInWindow[1] // 获取 v 的位置
            // Rotation and pivot are reset before the translation is written, so the base collect
            // starts from a plain card at the computed spot.
            v.rotation = 0f
            v.pivotX = size.cardWidth / 2f
            v.pivotY = size.cardHeight / 2f
            v.translationX = x
            v.translationY = y.toFloat()
        }

        super.collectCards(collectEnd)
    }

    /**
     * Returning true only while Collapsed means a down on an undrawn card is not taken while the
     * fan is expanded or animating.
     */
    override fun onUnDrewCardViewOnDown(cardView: ICardView<out View>): Boolean {
        return fanState == FanStateCollapsed.INSTANCE
    }

    override fun onShowForChangeOperationStyle(
        deckCardViews: List<ICardView<out View>>,
        changeOperationStyleEnd: () -> Unit
    ) {
        // Style changes reuse the shuffle path, which recomputes the layout and fades the fan in.
        onShowDeckViewsOnShuffle(deckCardViews, true, changeOperationStyleEnd)
    }

    override fun onShowDeckViewsOnShuffle(
        deckCardViews: List<ICardView<out View>>,
        visible: Boolean,
        shuffleEnd: () -> Unit
    ) {
        // computeLayout must run first because layoutFan reads the base translation and pivot
        // values.
        computeLayout()
        layoutFan(deckCardViews, true, shuffleEnd)
    }

    override fun onShowDeckViewsOnPositionCardGroupShuffle(
        deckCardViews: List<ICardView<out View>>,
        shuffleEnd: () -> Unit
    ) {
        // Unlike the shuffle path, this path does not call computeLayout, so it reuses the
        // geometry from the last computeLayout call.
        layoutFan(deckCardViews, visible = true, shuffleEnd)
    }


    /**
     * Puts cards that are already selected but outside any card group at random spots without
     * animation. selectedCardsNotInCardGroup must have at least as many entries as deckCardViews.
     * Random.nextInt throws unless the available width and height exceed the card size.
     */
    override fun onShowSelectedCardsWithoutCardGroup(
        deckCardViews: List<ICardView<out View>>,
        selectedCardsNotInCardGroup: List<SelectedCard>
    ) {
        val cardViewManager = spreadOperator.cardViewManager
        cardViewManager.container.addCardViews(deckCardViews)

        for ((i, v) in deckCardViews.withIndex()) {
            val spreadSize = spreadOperator.requireSpreadSize()
            val selectedCard = selectedCardsNotInCardGroup[i]

            val drawableWidth = spreadSize.availableSize.width - spreadSize.cardWidth
            val drawableHeight = spreadSize.availableSize.height - spreadSize.cardHeight

            // Random centre x kept half a card inside the available area: with availableWidth 1000
            // and cardWidth 200, x falls in 100..899 and newX in 0.1..0.899.
            val x = Random.Default.nextInt(drawableWidth) + spreadSize.cardWidth / 2f
            val newX = x / spreadSize.availableSize.width

            val y = Random.Default.nextInt(drawableHeight) + spreadSize.cardHeight / 2f
            val newY = y / spreadSize.availableSize.height

            val newPosition = Position(newX, newY, selectedCard.rotation)
            val px = newPosition.x * containerWidth - spreadSize.cardWidth / 2f
            // Vertical positions are scaled over the height above the stack, so placed cards stay
            // clear of the visible stack strip.
            val py = newPosition.y * (containerHeight - spreadSize.stackVisibleHeight) - spreadSize.cardHeight / 2f

            val view = v.cardView
            view.translationX = px
            view.translationY = py
            // The card is unrotated with a centred pivot before flipCardBack, and the saved
            // rotation is applied only after the flip.
            view.rotation = 0f
            view.pivotX = spreadSize.cardWidth / 2f
            view.pivotY = spreadSize.cardHeight / 2f
            spreadOperator.flipCardBack(v)
            v.cardView.rotation = newPosition.rotation
            spreadOperator.drawCard(v, null)
        }
    }

    override fun onShowSelectedCards(
        deckCardViews: List<ICardView<out View>>,
        selectedCards: List<SelectedCard>
    ) {
        // visible = false places cards straight at their final fan angles, fully opaque, and runs
        // FanStyleApplyAction at once instead of after an animation.
        val action = FanStyleApplyAction(this, deckCardViews, selectedCards)
        layoutFan(deckCardViews, false, action)
    }

    /**
     * dx and dy are used as the previous pointer position, not as deltas. The distance moved is e2
     * minus them, and lastXYUpdate is called only when a move was applied.
     */
    override fun onTouchScroll(
        cardView: ICardView<out View>?,
        isDrewCard: Boolean,
        e1: MotionEvent,
        e2: MotionEvent,
        dx: Float,
        dy: Float,
        lastXYUpdate: () -> Unit
    ) {
        val spreadSize = spreadOperator.requireSpreadSize()
        val srcV = cardView
        if (srcV != null) {
            // While the other cards are expanded or moving, any touched card is simply dragged.
            if (fanState != FanStateCollapsed.INSTANCE) {
                dragCard(srcV, e2, dx, dy, lastXYUpdate)
                return
            }

            // A drawn card can be dragged only when the spread has no positions; with positions it
            // stays put.
            if (isDrewCard) {
                val canDrawCard = spreadOperator.hasPositions()
                if (canDrawCard) {
                    return
                }
                dragCard(srcV, e2, dx, dy, lastXYUpdate)
                return
            }

            val fanPositionState = srcV.obtainStylePositionState(FanPositionState::class.java)
            when (fanPositionState.preselectionState) {
                // Hover and Locked cards are mid-animation, so the scroll is dropped.
                PreselectionStateLocked.INSTANCE, PreselectionStateHover.INSTANCE -> return

                // An unselected card does not move by itself; the scroll falls through to rotating
                // the whole fan.
                PreselectionStateNone.INSTANCE -> {}

                PreselectionStateSelected.INSTANCE -> {
                    val v: View = srcV.cardView
                    // The first drag of a selected card turns it upright at its current window
                    // spot using the same sine correction as collectCards. It also stores that
                    // spot and moves the card above the other cards.
                    if (!fanPositionState.drawStraighten) {
                        val rotation = normalizeRotation(v.rotation) % 360
                        val isReversed = rotation > 270f
                        val rotationDegree = when {
                            isReversed -> 360 - rotation
                            else -> rotation
                        }
                        val sin = Math.sin(Math.toRadians(rotationDegree.toDouble()))

                        val positionInWindow = IntArray(2)
                        v.getLocationInWindow(positionInWindow)
                        val x = when {
                            isReversed -> positionInWindow[0].toFloat()
                            else -> (positionInWindow[0] - sin * v.height).toFloat()
                        }
                        val y = positionInWindow[1]

                        fanPositionState.drawStraighten = true
                        fanPositionState.drawStraightenX = x
                        fanPositionState.drawStraightenY = y.toFloat()

                        v.rotation = 0f
                        v.translationX = x
                        v.translationY = y.toFloat()

                        val container = spreadOperator.cardViewManager.container
                        // The card is brought to front only when it is not already the container's
                        // last child.
                        if (srcV.cardView != container.getChildAt(container.childCount - 1)) {
                            spreadOperator.bringCardToFront(srcV)
                        }
                    }

                    // Once the card is pulled above its raised height, every other card drops to
                    // the lowered slot. fanState is Dragging until FanExpandListener runs, which
                    // animateCardPreselection waits on.
                    if (fanState == FanStateCollapsed.INSTANCE && srcV.cardView.translationY < raisedTranslationY) {
                        fanState = FanStateDragging.INSTANCE

                        val animatorSets: MutableList<AnimatorSet> = ArrayList()
                        // 只有一张牌的时候点击后会有这个状态
                        val cardViews = spreadOperator.cardViewManager.spreadViews
                        // A lone card has nothing to lower, so the state goes straight to
                        // Expanded.
                        if (cardViews.size == 1 && cardViews.last() == srcV) {
                            fanState = FanStateExpanded.INSTANCE
                        } else {
                            for (currentCardView: ICardView<out View> in cardViews) {
                                if (currentCardView == srcV) {
                                    continue
                                }
                                val currentView = currentCardView.cardView
                                val pivotAnimator: ObjectAnimator =
                                    ObjectAnimator.ofFloat(currentView, PivotProperties.PIVOT_Y, fanPivotY, straightenedPivotY)

                                val translationAnimator: ObjectAnimator =
                                    ObjectAnimator.ofFloat(currentView, View.TRANSLATION_Y, baseTranslationY, lowerTranslationY)

                                translationAnimator.setFloatValues()

                                val animatorSet: AnimatorSet = AnimatorSet()
                                animatorSet.play(pivotAnimator).with(translationAnimator)
                                // duration 为 150L
                                animatorSet.setDuration(150L)
                                animatorSets.add(animatorSet)
                            }

                            // All sets last 150 ms; only the set for the last other card, first
                            // after reversing, carries FanExpandListener.
                            for ((index, animatorSet) in animatorSets.reversed().withIndex()) {
                                if (index == 0) {
                                    animatorSet.addListener(FanExpandListener(this))
                                }
                                animatorSet.start()
                            }
                        }
                    }
                    dragCard(srcV, e2, dx, dy, lastXYUpdate)
                    return
                }

                else -> return
            }
        } else {
            // With no card under the finger, a scroll rotates the fan only if it started inside
            // the stack strip at the bottom of the container.
            if (e1.y <= containerHeight - spreadSize.stackVisibleHeight) {
                return
            }
        }
        rotateFan(e2, dx, dy, lastXYUpdate)
    }


    /**
     * Tap handling always consumes the event. A tap on a drawn card does nothing. A tap on an
     * unselected card lowers the previous preselected card and raises this one. A tap on a
     * Selected card lowers it again.
     */
    override fun onTouchSingleTapUp(cardView: ICardView<out View>, isDrewCard: Boolean, e: MotionEvent): Boolean {
        if (isDrewCard) {
            return true
        }
        val positionState = cardView.obtainStylePositionState(FanPositionState::class.java)

        when (positionState.preselectionState) {
            // The previous card is locked and lowered first, so two cards are never raised
            // together.
            PreselectionStateNone.INSTANCE -> {
                preselectedCard?.let { card: ICardView<out View> ->
                    card.obtainStylePositionState(FanPositionState::class.java).preselectionState = PreselectionStateLocked.INSTANCE
                    animateCardTo(card, baseTranslationY, fanPivotY, ClearPreselectionAction(this, card))
                }

                preselectedCard = cardView
                // Hover holds until PreselectionAction runs at the end of the 150 ms raise, and
                // taps and scrolls on the card are ignored meanwhile.
                positionState.preselectionState = PreselectionStateHover.INSTANCE

                animateCardTo(cardView, raisedTranslationY, raisedPivotY, PreselectionAction(this, cardView))
            }

            PreselectionStateHover.INSTANCE -> {}
            PreselectionStateSelected.INSTANCE -> {
                positionState.preselectionState = PreselectionStateLocked.INSTANCE
                animateCardTo(cardView, baseTranslationY, fanPivotY, ClearPreselectionAction(this, cardView))
            }
            else -> {}
        }
        return true
    }

    /**
     * Resizes every card to the new spread size over 250 ms. It also moves each card to the base
     * or raised slot with the matching pivot, so preselected cards stay raised. computeLayout runs
     * first because the targets depend on the new size.
     */
    override fun onZoomStack(deckCardViews: List<ICardView<out View>>, visibleHeight: Int, zoomEnd: (Boolean) -> Unit) {
        computeLayout()
        val spreadSize = spreadOperator.requireSpreadSize()
        for ((index, entry) in deckCardViews.reversed().withIndex()) {
            val v: View = entry.cardView
            val positionState = entry.obtainStylePositionState(FanPositionState::class.java)
            // Any state other than None, including Locked, keeps the raised slot.
            val ty = when (positionState.preselectionState) {
                PreselectionStateNone.INSTANCE -> baseTranslationY
                else -> raisedTranslationY
            }
            val py = if (positionState.preselectionState == PreselectionStateNone.INSTANCE) fanPivotY else raisedPivotY

            val sizeAnimator = AnimatorFactory.zoomAnimator(
                v,
                intArrayOf(spreadSize.cardWidth, spreadSize.cardHeight)
            )
            val translateYAnimator = ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, v.translationY, ty)
            val pivotXAnimator = ObjectAnimator.ofFloat(v, PivotProperties.PIVOT_X, v.pivotX, pivotX)
            val pivotYAnimator = ObjectAnimator.ofFloat(v, PivotProperties.PIVOT_Y, v.pivotY, py)
            AnimatorSet().apply {
                duration = 250L
                play(sizeAnimator).with(translateYAnimator).with(pivotXAnimator).with(pivotYAnimator)
                // Index 0 of the reversed list is the last card; only its set reports zoomEnd,
                // which works because all sets share the 250 ms duration.
                if (index == 0) {
                    addListener(CallbackAnimatorListener(zoomEnd))
                }
                start()
            }
        }
    }

    /** draw 时的停止位置和旋转角度都已经确定，只需移动到指定位置 */
    fun drawSelectedCards(
        cardViews: List<ICardView<out View>>,
        selectedCards: MutableList<SelectedCard>,
        drew: Boolean,
        action: () -> Unit
    ) {
        // Each call handles the head of the list and recurses on the rest; an empty list ends the
        // chain by calling action.
        val selectedCard = selectedCards.removeFirstOrNull()
        if (selectedCard == null) {
            action()
            return
        }
        val spreadOperator = spreadOperator

        // Cards are matched by name and the first match wins; a selected card with no view is
        // skipped and the recursion moves on.
        val cardView = cardViews.firstOrNull { it.state.card?.name == selectedCard.cardName }
        if (cardView == null) {
            drawSelectedCards(cardViews, selectedCards, drew, action)
            return
        }
        val next: IPosition
        if (spreadOperator.hasPositions()) {
            // With spread positions the next one comes from the operation record, which must exist
            // and yield a position here; otherwise a random spot is built as in
            // onShowSelectedCardsWithoutCardGroup.
            next = spreadOperator.operationRecord!!.nextPosition()!!
            cardView.state.positionInSpread = next
        } else {
            val spreadSize = spreadOperator.requireSpreadSize()

            val drawableWidth = spreadSize.availableSize.width - spreadSize.cardWidth
            val drawableHeight = spreadSize.availableSize.height - spreadSize.cardHeight

            val x = Random.Default.nextInt(drawableWidth) + spreadSize.cardWidth / 2f
            val newX = x / spreadSize.availableSize.width

            val y = Random.Default.nextInt(drawableHeight) + spreadSize.cardHeight / 2f
            val newY = y / spreadSize.availableSize.height

            val position: IPosition = Position(newX, newY, selectedCard.rotation)
            next = position
        }
        // Undrawn cards first rise to the raised slot, and DrawStraightenAction receives the
        // remaining list and the final action once that 150 ms move ends.
        if (!drew) {
            val straightenAction = DrawStraightenAction(
                cardView,
                this,
                spreadOperator,
                next,
                cardViews,
                selectedCards,
                action
            )
            animateCardTo(cardView, raisedTranslationY, raisedPivotY, straightenAction)
            return
        }
        val spreadSize = spreadOperator.requireSpreadSize()
        // Normalised position to pixels: x is spread over the container width and y over the
        // height above the stack, each minus half a card to turn a centre into a top-left
        // translation.
        val px = next.x * containerWidth - spreadSize.cardWidth / 2f
        val py = next.y * (containerHeight - spreadSize.stackVisibleHeight) - spreadSize.cardHeight / 2f

        val view = cardView.cardView
        view.translationX = px
        view.translationY = py
        view.rotation = 0f
        view.pivotX = spreadSize.cardWidth / 2f
        view.pivotY = spreadSize.cardHeight / 2f
        spreadOperator.flipCardBack(cardView)
        cardView.cardView.rotation = next.rotation
        spreadOperator.drawCard(cardView, if (spreadOperator.hasPositions()) next else null)
        // The recursion continues with drew = true, so later cards in this branch are placed
        // without the raise animation.
        drawSelectedCards(cardViews, selectedCards, true, action)
    }

    // 按照扇面展开
    private fun layoutFan(
        cardViews: List<ICardView<out View>>,
        visible: Boolean,
        action: (() -> Unit)
    ) {
        // Fan geometry: cards are spaced 2.5° apart, and the start angle and final shift depend on
        // the card count. With 10 cards, halfAngle is min(15, 15) = 15, and cards start at
        // −55°…−32.5° and end at −10°…12.5°. With 4 cards, halfAngle is 7.5, and the final angles
        // are −2.5°, 0°, 2.5° and 5°.
        val expectedAngle = 30f
        val stepAngle = 2.5f
        var currentAngle = -(cardViews.size * stepAngle) - expectedAngle
        val halfAngle = min(expectedAngle / 2, (cardViews.size + 2) * stepAngle / 2)

        // 根据目标扇面布局初始状态
        when (visible) {
            // Without animation the cards start at their final angles, the same ones the animated
            // pass reaches by adding expectedAngle + halfAngle.
            false -> currentAngle += expectedAngle + halfAngle
            true -> {}
        }
        for (v: ICardView<out View> in cardViews) {
            val cv: View = v.cardView
            // The animated path starts cards transparent and fades them in while they swing into
            // place.
            cv.alpha = when (visible) {
                true -> 0f
                false -> 1f
            }
            cv.rotation = currentAngle
            cv.translationX = baseTranslationX
            // translationY ，设置 v 在 Y 轴上的偏移量 baseTranslationY
            cv.translationY = baseTranslationY
            cv.pivotX = pivotX
            cv.pivotY = fanPivotY
            currentAngle += stepAngle
        }

        // Cards must be in the container before their animations start.
        addCardViewsInContainer(cardViews)

        // 展开或折叠扇面
        when (visible) {
            false -> {
                action()
            }
            true -> {
                // Only the first card's animation carries EndActionAdapter; with equal 250 ms
                // durations it ends with the rest.
                for (i in cardViews.indices.reversed()) {
                    val v = cardViews[i]
                    val view = v.cardView
                    val rotation = view.rotation + expectedAngle + halfAngle
                    // Showing the fan resets every card's per-card state, so no preselection or
                    // straighten point survives a reshuffle.
                    val positionState = v.obtainStylePositionState(FanPositionState::class.java)
                    positionState.let { p ->
                        p.rotation = rotation
                        p.preselectionState = PreselectionStateNone.INSTANCE
                        p.drawStraighten = false
                        p.drawStraightenX = 0.0f
                        p.drawStraightenY = 0.0f
                    }
                    view.animate()
                        // alpha 为 1f
                        .alpha(1f)
                        // rotation
                        .rotation(rotation)
                        // duration 为 250L，即 0.25 s
                        .setDuration(250L)
                        .setListener(
                            when (i == 0) {
                                false -> null
                                true -> EndActionAdapter(action)
                            }
                        )
                        .start()
                }
            }
        }
    }

    /**
     * Rotates all cards by the angle the finger swept around a centre below the container, at 8/5
     * of its height. The law of cosines gives that angle from the triangle formed by the previous
     * point, the current point and the centre. Example: a centre at (300, 1600), a previous point
     * (300, 1000) and a current point (360, 1000) give cos ≈ 0.995, about 5.7°.
     */
    private fun rotateFan(
        event: MotionEvent,
        lastX: Float,
        lastY: Float,
        action: (() -> Unit)
    ) {
        // 旋转中心点坐标（位于底部下方）
        val px = containerWidth / 2f
        val py = containerHeight / 5f * 8

        val l1 = sqrt(
            ((event.x - lastX).let { it * it } + (event.y - lastY).let { it * it }).toDouble()
        )
        val l2 =
            sqrt(((px - lastX).let { it * it } + (py - lastY).let { it * it }).toDouble())
        val l3 = sqrt(((event.x - px).let { it * it } + (event.y - py).let { it * it }).toDouble())
        val aLen = l1
        val bLen = l2
        val cLen = l3
        // (b^2 + c^2 - a^2)/(2bc) == cos_a
        val cos_a = (bLen * bLen + cLen * cLen - aLen * aLen) / (2 * bLen * cLen)

        val degrees = Math.toDegrees(acos(cos_a))
        val angle = degrees.toFloat()

        // Moves of 0.5° or less are ignored and the reference point is not updated, so small moves
        // add up until they pass the threshold. A cosine pushed just past 1 by rounding gives NaN
        // from acos, which also fails this check.
        if (angle > 0.5f) {
            val cardViews = spreadOperator.cardViewManager.spreadViews
            if (cardViews.isNotEmpty()) {
                // Moving left turns every card counter-clockwise, but only while the last card is
                // still at −2.5° or more. Moving right turns the fan clockwise only while the
                // first card is at 2.5° or less, so the fan stops once an end card passes upright.
                val isLeft = lastX - event.x > 0f
                if (isLeft) {
                    // 区分左右旋转
                    val last = cardViews.last()
                    val v = last.cardView
                    val rotation = v.rotation
                    if (rotation >= -2.5f) {
                        for (i in cardViews.indices.reversed()) {
                            val view = cardViews[i]
                            val cardView = view.cardView
                            val f = cardView.rotation - angle
                            cardView.rotation = f
                            view
                                .obtainStylePositionState(FanPositionState::class.java).rotation = f
                        }
                    }
                } else {
                    val first = cardViews.first()
                    val v = first.cardView
                    val rotation = v.rotation
                    if (rotation <= 2.5f) {
                        for (i in cardViews.indices.reversed()) {
                            val view = cardViews[i]
                            val cardView = view.cardView
                            val f = cardView.rotation + angle
                            cardView.rotation = f
                            view
                                .obtainStylePositionState(FanPositionState::class.java).rotation = f
                        }
                    }
                }
                tryShowCounter()
            }
            action()
        }
    }

    /**
     * Moves the card by the pointer's distance from the previous point and rounds to whole pixels.
     * The result is clamped so the card stays inside the container, so with a 600-px container and
     * 200-px card, 390 + 30 = 420 becomes 400.
     */
    private fun dragCard(
        v: ICardView<out View>,
        event: MotionEvent,
        startX: Float,
        startY: Float,
        action: (() -> Unit)
    ) {
        val view: View = v.cardView
        val moveX = event.x
        val moveY = event.y
        val dx = moveX - startX
        val dy = moveY - startY

        var newTx = (view.translationX + dx).roundToInt()
        var newTy = (view.translationY + dy).roundToInt()
        val size = spreadOperator.requireSpreadSize()
        when {
            newTx < 0 -> newTx = 0
            newTx > containerWidth - size.cardWidth -> newTx = containerWidth - size.cardWidth
        }
        when {
            newTy < 0 -> newTy = 0
            newTy > containerHeight - size.cardHeight -> newTy = containerHeight - size.cardHeight
        }
        // Only an axis that actually moved is written, so a pure horizontal move keeps the clamped
        // y untouched.
        if (dx != 0f) {
            view.translationX = newTx.toFloat()
        }
        if (dy != 0f) {
            view.translationY = newTy.toFloat()
        }
        action()
    }


    private fun handleMessage(message: Message): Boolean {
        when (message.what) {
            // The hold message carries the card's state and touchUpEnd; the callback runs only if
            // the card is back to None when the 150 ms delay ends, and this branch reports the
            // message as unhandled.
            ME_WHAT_HOLD -> {
                val any = message.obj as Array<Any>
                val state = any[0] as FanPositionState
                if (state.preselectionState == PreselectionStateNone.INSTANCE) {
                    val action = any[1] as () -> Unit
                    action()
                }
            }
            ME_WHAT_PRESELECTION_CARD -> {
                val v = message.obj as ICardView<out View>
                animateCardPreselection(v)
                return true

            }
        }
        return false
    }


    /**
     * Finishes a touch on an undrawn card. It first works out whether the card overlaps a target,
     * either the next spread position, the best moon position, or anywhere once the fan is
     * expanded when there are no positions. A straightened Selected card is then placed or sent
     * back to its straighten point, and other cases wait for the hold message.
     */
    override fun onTouchUp(
        cardView: ICardView<out View>?,
        isDrewCard: Boolean,
        drewCard: (ICardView<out View>, ShouldFlip: Boolean) -> Unit,
        touchUpEnd: () -> Unit
    ) {
        val canDrawCard = spreadOperator.hasPositions()
        var intersect = false
        var p: IPosition? = null

        val cardView1 = cardView
        if (cardView1 != null && !isDrewCard) {
            when {
                canDrawCard -> {
                    val operationRecord = spreadOperator.operationRecord!!
                    val nextPosition = operationRecord.nextPosition()
                    when {
                        nextPosition != null -> {
                            val overlap2 = isOverlappingPosition(cardView1, nextPosition)
                            intersect = overlap2
                            p = nextPosition
                        }

                        else -> {
                            val moonPositions = spreadOperator.operationRecord!!.moonPositions()
                            if (moonPositions != null) {
                                // Among the moon positions the card overlaps, the one with the
                                // largest overlap area wins, even one whose overlap size is 0.
                                var max = -1
                                for (moonPosition: MoonPosition in moonPositions) {
                                    if (isOverlappingPosition(cardView1, moonPosition)) {
                                        val overlap1 = getPolygonOverlapSize(cardView1, moonPosition)
                                        if (overlap1 > max) {
                                            max = overlap1
                                            p = moonPosition
                                        }
                                        intersect = true
                                    }
                                }
                            }
                        }
                    }
                }

                else -> {
                    // Without spread positions, any release while the other cards are expanded
                    // counts as a hit.
                    intersect = fanState != FanStateCollapsed.INSTANCE
                }
            }
        }
        // Runs for every release, including an empty touch, so an expanded fan collapses once the
        // drag ends.
        animateCardPreselection(cardView)
        if (cardView != null && !isDrewCard) {
            val holdState = cardView.obtainStylePositionState(FanPositionState::class.java)

            if (holdState.preselectionState == PreselectionStateSelected.INSTANCE) {
                if (!holdState.drawStraighten) {
                    // A Selected card that was never dragged was only tapped; touchUpEnd is
                    // deferred to the hold check.
                    val msg = handler.obtainMessage(/* what = */ ME_WHAT_HOLD, /* obj = */ arrayOf(holdState, touchUpEnd))
                    // delayMillis 为 150L
                    handler.sendMessageDelayed(/* msg = */ msg, /* delayMillis = */ 150L)
                    return
                }
                if (intersect) {
                    // A placed card is no longer the raised one, and its pivot is centred so later
                    // rotations turn it around its middle.
                    preselectedCard = null

                    // 重置 pivot
                    val spreadSize = spreadOperator.requireSpreadSize()
                    val v1: View = cardView.cardView
                    v1.pivotX = spreadSize.cardWidth / 2f
                    v1.pivotY = spreadSize.cardHeight / 2f


                    if (!canDrawCard) {
                        // 不抽位

                        spreadOperator.drawCard(cardView, null)
                        // Without positions the card is drawn where it was dropped, and drewCard
                        // is told not to flip it.
                        drewCard(cardView, false)
                        touchUpEnd()
                        return
                    }

                    val position: IPosition? = p
                    cardView.state.positionInSpread = position

                    spreadOperator.drawCard(cardView, position)
                    // p was set above: an overlapping position is chosen even when its overlap
                    // size is 0.
                    moveCardToPosition(cardView, position!!, drewCard, ResetFanStyleAction(this, touchUpEnd))
                    return
                }

                // 复位
                val cardViews = spreadOperator.cardViewManager.spreadViews
                // The card goes back to its list index in the container, undoing bringCardToFront,
                // before it slides home.
                val childIndex = cardViews.indexOf(cardView)
                bringViewToContainerIndex(cardView.cardView, childIndex)

                val v = cardView.cardView
                val xAnimator =
                    ObjectAnimator.ofFloat(v, View.TRANSLATION_X, v.translationX, holdState.drawStraightenX)

                val yAnimator =
                    ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, v.translationY, holdState.drawStraightenY)

                AnimatorSet().apply {
                    // duration 为 250L
                    duration = 250L
                    // The return slide to the stored straighten point eases out over 250 ms, and
                    // FanRestoreListener gets the state and touchUpEnd for the end of the move.
                    interpolator = DecelerateInterpolator()
                    play(xAnimator).with(yAnimator)
                    addListener(FanRestoreListener(v, this@FanStyle, holdState, cardView, touchUpEnd))
                }.start()
            } else {
                // 延期回落
                val msg = handler.obtainMessage(/* what = */ ME_WHAT_HOLD, /* obj = */ arrayOf(holdState, touchUpEnd))
                // delayMillis 为 150L
                handler.sendMessageDelayed(/* msg = */ msg, /* delayMillis = */ 150L)
            }
        } else {
            // Empty touches and drawn cards need no settling, so touchUpEnd runs at once.
            touchUpEnd()
        }
    }

}
