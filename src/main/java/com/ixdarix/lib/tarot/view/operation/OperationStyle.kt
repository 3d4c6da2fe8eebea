/*
 * Provides the shared logic behind each spread operation style: it keeps the container's child
 * order and the card view manager's spreadViews and drawnViews lists in step, deals card groups,
 * restores previously selected cards, updates the card counter, and runs the zoom, collect and
 * move-to-position animations. Subclasses supply the abstract on… hooks, which animate or react to
 * touches. The public and internal methods here first rearrange views in
 * spreadOperator.cardViewManager and then pass the views to a hook. They pass the end callback
 * either directly or wrapped in an action object built from this style. attach must run before any
 * other member, because every method reads the lateinit spreadOperator. Most methods also require
 * the controller's spread, spreadSize or operationRecord to be set, since they read them with !!.
 */
package com.ixdarix.lib.tarot.view.operation

import app.flip.AnimatorFactory
import app.flip.PivotProperties
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.view.ICoinView
import com.ixdarix.lib.tarot.view.tarot.Card
import com.ixdarix.lib.tarot.view.tarot.CardGroupId
import com.ixdarix.lib.tarot.view.tarot.IPosition
import com.ixdarix.lib.tarot.view.tarot.PreDrawCard
import com.ixdarix.lib.tarot.view.tarot.SelectedCard
import app.tarot.spread.ContainerOrderComparator
import app.tarot.spread.DrawCardsAction
import app.tarot.spread.FlipAnimationEndListener
import app.tarot.spread.OperationEndListener
import app.tarot.spread.ShowCounterAction
import app.tarot.spread.ShowCounterOnceAction
import app.tarot.spread.ShowCounterThenInvoke
import app.tarot.spread.ShowCounterThenRun
import app.tarot.spread.AnimationEndCallback
import app.tarot.spread.TarotSpreadController
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * Each subclass decides how views are animated and how touches behave. This base class does the
 * list and container bookkeeping that has to happen before and after those hooks run.
 */
abstract class OperationStyle(val name: String){

    /**
     * Assigned only through attach. Reading it earlier throws
     * UninitializedPropertyAccessException; tryShowCounter catches that exception, but the other
     * members do not.
     */
    lateinit var spreadOperator: TarotSpreadController

    /**
     * When false, tryShowCounter never calls onCurrentCounterCount and always hides the counter.
     */
    var counterEnabled: Boolean = false

    internal fun attach(spreadOperator: TarotSpreadController){
        this.spreadOperator = spreadOperator
    }

    /**
     * Containerの幅を取得する。計算できていない場合は 0 になる。
     */
    val containerWidth: Int get() = spreadOperator.cardViewManager.container.measuredWidth

    /**
     * Containerの高さを取得する。計算できていない場合は 0 になる。
     */
    val containerHeight: Int get() = spreadOperator.cardViewManager.container.measuredHeight

    /**
     * Moves the view to container child index 0 unless it is already there. A card view that is
     * also in spreadViews is moved to index 0 of that list too, so the list keeps the container's
     * order. A drawn card, which is not in spreadViews, only changes container position.
     */
    fun bringViewToFront(view: View) {
        val cardViewManager = spreadOperator.cardViewManager
        if (cardViewManager.container.getChildAt(0) != view) {
            cardViewManager.reattachView(view, 0)
            if (view is ICardView<*>){
                if (cardViewManager.spreadViews.contains(view)){
                    cardViewManager.spreadViews.remove(view)
                    cardViewManager.spreadViews.add(0, view)
                }
            }
        }
    }

    /**
     * View を追加する。
     */
    fun addCardViewsInContainer(cardViews: List<ICardView<out View>>) {
        val cardViewManager = spreadOperator.cardViewManager
        cardViewManager.container.addCardViews(cardViews)
    }

    /**
     * Unlike bringViewToFront, this leaves spreadViews untouched, so the list order and the
     * container order can diverge after this call.
     */
    fun bringViewToContainerIndex(view: View, index: Int) {
        val cardViewManager = spreadOperator.cardViewManager
        cardViewManager.reattachView(view, index)
    }

    fun clearForChangeOperationStyle() {
        val cardViewManager = spreadOperator.cardViewManager
        val spreadViews = cardViewManager.spreadViews
        // With no spread views the style hook is never called, so subclasses can assume a
        // non-empty list.
        if (spreadViews.isEmpty()){
            return
        }
        onClearForChangeOperationStyle(spreadViews)
    }

    /**
     * スタイル固有のクリア状況を実装する。
     */
    abstract fun onClearForChangeOperationStyle(spreadViews: List<ICardView<out View>>)

    /**
     * The counter is hidden first and only shown again through the wrapped callback. With no
     * spread views the end callback runs synchronously, before this method returns.
     */
    fun showForChangeOperationStyle(changeOperationStyleEnd: () -> Unit) {
        hideCounter()
        val spreadViews = spreadOperator.cardViewManager.spreadViews
        if (spreadViews.isEmpty()){
            changeOperationStyleEnd()
            return
        }
        onShowForChangeOperationStyle(spreadViews, ShowCounterThenRun(this, changeOperationStyleEnd))
    }

    abstract fun onShowForChangeOperationStyle(spreadViews: List<ICardView<out View>>, func: () -> Unit)

    internal fun collect(collectEnd: () -> Unit){
        // The counter is hidden before the animation starts because collectCards is open and may
        // be overridden without handling it.
        hideCounter()
        collectCards(collectEnd)
    }

    fun findTouchingCardView(e: MotionEvent): ICardView<out View>? {
        val cardViewManager = spreadOperator.cardViewManager
        val cardView = cardViewManager.findCardAt(e)
        // as? gives null both when nothing is found and when the found view is not an ICardView.
        return cardView as? ICardView<out View>
    }

    fun getPolygonOverlapSize(iCardView: ICardView<out View>, position: IPosition): Int {
        val cardViewManager = spreadOperator.cardViewManager
        // Throws if the controller has no spreadSize yet.
        return cardViewManager.countPointsInCard(spreadOperator.spreadSize!!, iCardView, position)
    }

    fun hideCounter() {
        spreadOperator.cardViewManager.container.hideCounter()
    }

    /**
     * カードオブジェクトをポジション指定し、表示を更新する。
     */
    fun positionCardGroupShuffle(shuffleEnd: () -> Unit) {
        // If the operation record yields no next position, shuffleEnd runs at once and the current
        // spread views stay in the container.
        val position = spreadOperator.operationRecord!!.nextPosition()
        if (position == null){
            shuffleEnd()
            return
        }

        val cardViewManager = spreadOperator.cardViewManager
        // The old spread views are removed before dealGroup, so the new group's views do not sit
        // on top of the previous deck.
        cardViewManager.container.removeCardViews(cardViewManager.spreadViews)

        val spread = spreadOperator.spread!!
        val spreadSize = spreadOperator.spreadSize!!
        val cardSize = spreadSize.cardSize
        val newCardViews = cardViewManager.dealGroup(cardSize, spread.reversed, spreadOperator.cardGroupId, position, false)
        onShowDeckViewsOnPositionCardGroupShuffle(newCardViews, ShowCounterAction(this, shuffleEnd))
    }

    abstract fun onShowDeckViewsOnPositionCardGroupShuffle(newCardViews: List<ICardView<out View>>, func: () -> Unit)

    /**
     * カードグループを切り替えて表示する。
     */
    fun showCardGroup(cardGroupId: CardGroupId, selectedCards: List<SelectedCard>?, shuffleEnd: () -> Unit): Any {
        if (spreadOperator.cardGroupId != cardGroupId) {
            // This branch is taken only when the group really changes, the controller has no
            // positions, and there are selected cards to restore.
            if (!spreadOperator.hasPositions() && !selectedCards.isNullOrEmpty()) {
                val newCards = selectedCards.toMutableList()

                // 選択済みカードに一致しなかった引き済みカードを集める
                val selectedCardsExcerpt = ArrayList<ICardView<out View>>()
                val drawOldSelectedCardLabels = spreadOperator.cardViewManager.drawnViews
                // Each drawn view whose card name matches a selected card is kept and takes that
                // card's rotation, and the match is dropped from newCards. Views without a match
                // are removed. Example: drawn A and B with selected A and C gives A kept, newCards
                // = [C], and B removed from drawnViews and the container.
                drawOldSelectedCardLabels.forEach { oldSelectedCard ->
                    val oldCard = oldSelectedCard
                    val oldSelected = selectedCards.firstOrNull { card1 ->
                        card1.cardName == oldCard.state.card!!.name
                    }
                    if (oldSelected != null){
                        oldCard.cardView.rotation = oldSelected.rotation
                        newCards.remove(oldSelected)
                    }else{
                        selectedCardsExcerpt.add(oldSelectedCard)
                    }
                }
                if (selectedCardsExcerpt.isNotEmpty()){
                    spreadOperator.cardViewManager.drawnViews.removeAll(selectedCardsExcerpt)
                    spreadOperator.cardViewManager.container.removeCardViews(selectedCardsExcerpt)
                }

                spreadOperator.cardViewManager.container.removeCardViews(spreadOperator.cardViewManager.spreadViews)
                val spread = spreadOperator.spread!!
                // The new group id is stored before dealing, so dealGroup and later counter calls
                // see the new group.
                spreadOperator.cardGroupId = cardGroupId
                val cardSize = spreadOperator.spreadSize!!.cardSize
                val dealtCardViews = spreadOperator.cardViewManager.dealGroup(cardSize, spread.reversed, cardGroupId, null, true)

                val showCardGroupSelectedCards = ArrayList<SelectedCard>()
                // The labelled continue skips any card that already has a view in the dealt group.
                // Example: newCards [C, D] with C dealt leaves showCardGroupSelectedCards = [D].
                // onShowSelectedCards still receives both C and D.
                newCards@ for (card in newCards) {
                    for (view in dealtCardViews) {
                        if (card.cardName == view.state.card!!.name){
                            continue@newCards
                        }
                    }
                    // カードグループに一致しないカードを集める
                    showCardGroupSelectedCards.add(card)
                }
                this.onShowSelectedCards(dealtCardViews, newCards.toList())

                val showCardsRemoveLabels = showCardGroupSelectedCards.map {
                    it.cardName
                }
                // Cards outside the current group get their own views from dealCards by name, and
                // these are handed to a separate hook.
                onShowSelectedCardsWithoutCardGroup(spreadOperator.cardViewManager.dealCards(spreadOperator.spreadSize!!.cardSize, showCardsRemoveLabels), showCardGroupSelectedCards)

                // In this path nothing waits for an animation: the counter update and shuffleEnd
                // both happen before returning.
                tryShowCounter()
                shuffleEnd()
                return Unit
            }

            val cardViewManager = spreadOperator.cardViewManager
            cardViewManager.container.removeCardViews(cardViewManager.spreadViews)
            val spread = spreadOperator.spread!!
            spreadOperator.cardGroupId = cardGroupId
            val cardSize = spreadOperator.spreadSize!!.cardSize
            val newCardViews = cardViewManager.dealGroup(cardSize, spread.reversed, cardGroupId, null, true)
            // For a non-empty deck, the counter and shuffleEnd are deferred to
            // ShowCounterOnceAction after the hook runs. For an empty deck they run immediately.
            if (newCardViews.isNotEmpty()){
                onShowDeckViewsOnPositionCardGroupShuffle(newCardViews, ShowCounterOnceAction(this, shuffleEnd))
                return newCardViews
            }
            tryShowCounter()
            shuffleEnd()
            return newCardViews
        }
        // When the group is unchanged, only the selections are re-applied. showSelectedCards
        // itself does nothing when the controller has positions.
        if (!selectedCards.isNullOrEmpty()) {
            showSelectedCards(selectedCards)
        }
        shuffleEnd()
        return Unit
    }

    /**
     * カードオブジェクトをシャッフルし、表示を更新する。
     */
    internal fun shuffle(
        reversed: Boolean,
        cards: Array<PreDrawCard>?,
        shuffleEnd : () -> Unit,
        ) {
        val spread = spreadOperator.spread!!

        // 前回の手順から次の手順のPositionを取得する
        val rulePosition : IPosition? = if (spreadOperator.hasPositions()) spreadOperator.operationRecord!!.nextPosition() else null
        val spreadSize = spreadOperator.spreadSize!!
        val cardSize = spreadSize.cardSize
        val newSelectedCards = spreadOperator.cardViewManager.dealGroup(cardSize, spread.reversed, spreadOperator.cardGroupId, rulePosition, false)
        // CardGroupのカードの山が存在していたら、表示する。
        if (newSelectedCards.isNotEmpty()){
            onShowDeckViewsOnShuffle(newSelectedCards, reversed, DrawCardsAction(spreadOperator, cards, this, newSelectedCards, shuffleEnd))
        } else {
            tryShowCounter()
            shuffleEnd()
        }
    }

    /**
     * 選択済みカードを表示する。
     */
    fun showSelectedCards(selectedCards: List<SelectedCard>){
        // Returns without touching views or the counter when positions exist.
        if (spreadOperator.hasPositions()) {
            return
        }

        val newCards = selectedCards.toMutableList()

        // 選択済みカードに一致しなかった引き済みカードを集める
        val selectedCardsExcerpt = ArrayList<ICardView<out View>>()
        val drawOldSelectedCardLabels = spreadOperator.cardViewManager.drawnViews
        drawOldSelectedCardLabels.forEach { oldSelectedCard ->
            val oldCard = oldSelectedCard
            val oldSelected = selectedCards.firstOrNull { card1->
                card1.cardName == oldCard.state.card!!.name
            }
            if (oldSelected  != null){
                // 古いカードの回転を戻す
                oldCard.cardView.rotation = oldSelected.rotation
                // newCards から取り除く
                newCards.remove(oldSelected)
            }else{
                selectedCardsExcerpt.add(oldSelectedCard)
            }
        }
        // 一致しなかったカードを削除する
        if (selectedCardsExcerpt.isNotEmpty()){
            spreadOperator.cardViewManager.drawnViews.removeAll(selectedCardsExcerpt)
            spreadOperator.cardViewManager.container.removeCardViews(selectedCardsExcerpt)
        }

        // The spread list is rebuilt from scratch: every view of the current group that has not
        // been drawn is reset and appended in the order of the group map's values. The !! throws
        // if the current group id has no entry in cardViewsByGroup.
        spreadOperator.cardViewManager.removeAllSpreadCardViews()

        // カードグループのうち引かれていないカードを山に戻す
        val cardViewManager = spreadOperator.cardViewManager
        val dealtCardViews = ArrayList<ICardView<out View>>()
        cardViewManager.cardViewsByGroup[spreadOperator.cardGroupId]!!.values.forEach { view ->
            if (!cardViewManager.drawnViews.contains(view)) {
                cardViewManager.spreadViews.add(view)
                view.onReset()
                dealtCardViews.add(view)
            }
        }

        val showCardGroupSelectedCards = ArrayList<SelectedCard>()
        newCards@ for (card in newCards) {
            for (view in dealtCardViews) {
                if (card.cardName == view.state.card!!.name){
                    continue@newCards
                }
            }
            // カードグループに一致しないカードを集める
            showCardGroupSelectedCards.add(card)
        }
        // The hook receives the rebuilt deck together with the selected cards that still have no
        // drawn view, including those outside the group.
        this.onShowSelectedCards(dealtCardViews, newCards.toList())

        val showCardsRemoveLabels = showCardGroupSelectedCards.map {
            it.cardName
        }
        val spreadSize = spreadOperator.spreadSize!!
        onShowSelectedCardsWithoutCardGroup(spreadOperator.cardViewManager.dealCards(spreadSize.cardSize, showCardsRemoveLabels), showCardGroupSelectedCards)

        tryShowCounter()
    }

    abstract fun onDrawCards(cardViews: List<ICardView<out View>>, selectedCards: Array<SelectedCard>, func: () -> Unit)

    abstract fun onShowDeckViewsOnShuffle(newCardViews: List<ICardView<out View>>, reversed: Boolean, func: () -> Unit)

    abstract fun onShowSelectedCards(cardViews: List<ICardView<out View>>, selectedCards: List<SelectedCard>)

    abstract fun onShowSelectedCardsWithoutCardGroup(cardViews: List<ICardView<out View>>, selectedCards: List<SelectedCard>)

    fun touchScroll(iCardView: ICardView<out View>?, isDrew: Boolean, e1: MotionEvent, e2: MotionEvent, lastX: Float, lastY: Float, lastXYUpdate: () -> Unit){
        onTouchScroll(iCardView, isDrew, e1, e2, lastX, lastY, lastXYUpdate)
    }

    abstract fun onTouchScroll(iCardView: ICardView<out View>?, isDrew: Boolean,  e1: MotionEvent, e2: MotionEvent, lastX: Float, lastY: Float, setLastXY: () -> Unit)

    fun touchSingleTapUp(cardView: ICardView<out View>, isDrew: Boolean,  e: MotionEvent): Boolean{
        return onTouchSingleTapUp(cardView, isDrew, e)
    }

    abstract fun onTouchSingleTapUp(cardView: ICardView<out View>, isDrew: Boolean,  e: MotionEvent): Boolean

    fun touchUnDrewCardViewOnDown(cardView: ICardView<out View>): Boolean{
        return onUnDrewCardViewOnDown(cardView)
    }

    abstract fun onUnDrewCardViewOnDown(cardView: ICardView<out View>): Boolean

    fun touchUp(iCardView: ICardView<out View>?, isDrew: Boolean, drewCard: (ICardView<out View>, Boolean) -> Unit, touchUpEnd: () -> Unit){
        onTouchUp(iCardView, isDrew, drewCard, ShowCounterThenInvoke(this, touchUpEnd))
    }

    abstract fun onTouchUp(iCardView: ICardView<out View>?, isDrew: Boolean, drewCard: (ICardView<out View>, Boolean) -> Unit, touchUpEnd: () -> Unit)

    /**
     * A positive count shows the counter at the stack's visible height; zero or a negative count
     * hides it. Any Exception, including a missing spread size or an unattached controller, is
     * swallowed, and the counter stays as it was.
     */
    fun tryShowCounter() {
        try {
            val cardViewManager = spreadOperator.cardViewManager
            val counter = if (counterEnabled){
                onCurrentCounterCount(cardViewManager.spreadViews, cardViewManager.selectedCards)
            }else{
                0
            }
            if (counter > 0) {
                val stackVisibleHeight = spreadOperator.requireSpreadSize().stackVisibleHeight
                spreadOperator.cardViewManager.container.showCounter(counter, stackVisibleHeight)
            }else {
                spreadOperator.cardViewManager.container.hideCounter()
            }
        }catch (ignore: Exception){

        }
    }

    /**
     * 表示用のカードカウンターの数を算出する
     */
    abstract fun onCurrentCounterCount(spreadCardViews: List<ICardView<out View>>, selectedCards: List<Card>): Int

    /**
     * Resizes every drawn card and coin view to the spread's card size and moves its pivot to the
     * centre of that size. The zoom argument is used only by onZoomStack for the deck.
     */
    internal fun zoom(zoom: Int, zoomEnd: (Boolean) -> Unit){
        val spreadSize = spreadOperator.requireSpreadSize()
        val cardWidth = spreadSize.cardWidth
        val cardHeight = spreadSize.cardHeight

        val spreadViews = spreadOperator.cardViewManager.spreadViews
        // An empty spread list decides whether this method or onZoomStack reports the end through
        // zoomEnd.
        val isLabel = spreadViews.isEmpty()

        val zoomAnimatorList =  ArrayList<AnimatorSet>()
        val cardViewManager = spreadOperator.cardViewManager
        // Drawn card views and coin views are merged, ordered by ContainerOrderComparator and then
        // reversed, so index 0 is the last element in comparator order.
        val sortedViews = (cardViewManager.drawnViews.map {
            it.cardView
        }.toMutableList() + cardViewManager.coinViews.map {
            it.coinView
        }).sortedWith(ContainerOrderComparator(cardViewManager)).reversed()
        sortedViews.forEachIndexed { i, cardView ->
            val zoomAnimatorSet = AnimatorSet()
            val zoomAnimator =
                AnimatorFactory.zoomAnimator(
                    cardView,
                    *arrayOf(
                        intArrayOf(
                            cardWidth,
                            cardHeight
                        )
                    )
                )
            // The pivot ends at half the target size; a 200x300 card ends with its pivot at (100,
            // 150).
            val zoomAnimatorPivotX = ObjectAnimator.ofFloat(
                cardView,
                PivotProperties.PIVOT_X,
                cardView.pivotX, cardWidth / 2.0f
            )
            val zoomAnimatorPivotY = ObjectAnimator.ofFloat(
                cardView,
                PivotProperties.PIVOT_Y,
                cardView.pivotY, cardHeight / 2.0f
            )

            zoomAnimatorSet.duration = ZOOM_DURATION
            zoomAnimatorSet.play(zoomAnimator).with(zoomAnimatorPivotX)
                .with(zoomAnimatorPivotY)
            // When there are no spread views, the first animator reports the end. Otherwise
            // onZoomStack owns zoomEnd. If there are no drawn or coin views and no spread views,
            // an empty set reports the end.
            if (isLabel && i == 0){
                zoomAnimatorSet.addListener(AnimationEndCallback(zoomEnd))
            }

            zoomAnimatorList.add(zoomAnimatorSet)
        }
        if (isLabel && zoomAnimatorList.isEmpty()) {
            val zoomEndSet = AnimatorSet()
            zoomEndSet.addListener(AnimationEndCallback(zoomEnd))
            zoomAnimatorList.add(zoomEndSet)
        }

        // All sets start together. When spread views exist, onZoomStack is called after the drawn
        // and coin animations have already started.
        zoomAnimatorList.forEach {
            it.start()
        }

        if (!isLabel){
            onZoomStack(spreadViews, zoom, zoomEnd)
        }
    }

    /**
     * 山札のカードのズーム処理
     */
    abstract fun onZoomStack(spreadCardViews: List<ICardView<out View>>, zoom: Int, zoomEnd: (Boolean) -> Unit)

    /**
     * コインのスクロール制御
     */
    fun touchScroll(coinView: ICoinView<out View>, e1: MotionEvent, e2: MotionEvent, lastX: Float, lastY: Float, lastXYUpdate: () -> Unit) {
        // The coin moves by the finger's delta since the last event, rounded to whole pixels and
        // clamped to [0, container size − view size] on each axis. Example: container width 1000,
        // coin width 100, translationX 880 and delta +50 give 930, which is clamped to 900. An
        // axis is written only when its delta is non-zero, and lastXYUpdate always runs.
        val view = coinView.coinView

        val deltaX = e2.x - lastX
        val deltaY = e2.y - lastY
        var newX = (view.translationX + deltaX).roundToInt()
        var newY = (view.translationY + deltaY).roundToInt()

        spreadOperator.requireSpreadSize()
        val xFix = newX < 0 || newX > containerWidth - view.measuredWidth
        if (xFix) {
            newX =
                if (newX < 0) 0 else containerWidth - view.measuredWidth
        }
        val yFix = newY < 0 || newY > containerHeight - view.measuredHeight
        if (yFix) {
            newY =
                if (newY < 0) 0 else containerHeight - view.measuredHeight
        }
        if (deltaX != 0f) {
            view.translationX = newX.toFloat()
        }
        if (deltaY != 0f) {
            view.translationY = newY.toFloat()
        }
        lastXYUpdate()
    }

    /**
     * カードがポジションの判定範囲と重なっているかを返す。
     */
    fun isOverlappingPosition(iCardView: ICardView<out View>, position: IPosition): Boolean {
        val view = iCardView.cardView

        val spreadSize = spreadOperator.requireSpreadSize()
        val offsetMaxX =
            position.x * containerWidth - spreadSize.cardWidth / 2.0f - spreadSize.drawDecisionOffsetOfSpread
        val offsetMaxY =
            position.y * (containerHeight - spreadSize.stackVisibleHeight) - spreadSize.cardHeight / 2.0f - spreadSize.drawDecisionOffsetOfSpread
        val offsetMinX =
            position.x * containerWidth + spreadSize.cardWidth / 2.0f + spreadSize.drawDecisionOffsetOfSpread
        val offsetMinY =
            position.y * (containerHeight - spreadSize.stackVisibleHeight) + spreadSize.cardHeight / 2.0f + spreadSize.drawDecisionOffsetOfSpread

        // Example: container 1000x1600, stack 200, position (0.5, 0.5), card 200x300 and offset 20
        // give an X window of (380, 620) and a Y window of (530, 870). A view at (400, 560)
        // overlaps, with its left and top edges inside.
        val px = view.translationX
        val py = view.translationY
        val px2 = px + view.width
        val py2 = py + view.height

        return ((py > offsetMaxY && py < offsetMinY)
                ||
                (py2 < offsetMinY && py2 > offsetMaxY))
                &&
                ((px > offsetMaxX && px < offsetMinX)
                ||
                (px2 < offsetMinX && px2 > offsetMaxX))
    }

    /**
     * 集めるエフェクト
     */
    open fun collectCards(collectEnd: () -> Unit) {
        val collectAnimatorList = ArrayList<AnimatorSet>()
        val cardViewManager = spreadOperator.cardViewManager
        val sortedViews = (cardViewManager.drawnViews.map {
            it.cardView
        }.toMutableList() + cardViewManager.coinViews.map {
            it.coinView
        }).sortedWith(ContainerOrderComparator(cardViewManager)).reversed()
        // bringViewToFront runs in list order and places each view at index 0, so the last view in
        // sortedViews ends at container index 0.
        sortedViews.forEach {
            bringViewToFront(it)
            val collectScaleAnimatorX = ObjectAnimator.ofFloat(it, View.SCALE_X, it.scaleX, 0.4f)
            val collectScaleAnimatorY = ObjectAnimator.ofFloat(it, View.SCALE_Y, it.scaleY, 0.4f)
            collectScaleAnimatorX.duration = COLLECT_CARDS_MOVE_DURATION
            collectScaleAnimatorY.duration = COLLECT_CARDS_MOVE_DURATION
            val collectAlphaAnimator =  ObjectAnimator.ofFloat(it, View.ALPHA, 1.0f, 0.0f)
            collectAlphaAnimator.duration = COLLECT_CARDS_HIED_DURATION
            val collectCardAnimatorSet = AnimatorSet()
            collectCardAnimatorSet.play(collectScaleAnimatorX).with(collectScaleAnimatorY)
                .after(COLLECT_CARDS_WAIT_DURATION)
                .before(collectAlphaAnimator)
            collectAnimatorList.add(collectCardAnimatorSet)
        }

        spreadOperator.cardViewManager.spreadViews.reversed().forEach{ cardView ->
            val scale = Random.nextInt(4)
            val scaleFloat = when(scale){
                1 -> 0.8f
                2 -> 0.6f
                3 -> 0.4f
                else -> 1.0f
            }
            val it = cardView.cardView
            val scaleAnimatorX = ObjectAnimator.ofFloat(it, View.SCALE_X, it.scaleX, scaleFloat)
            val scaleAnimatorY = ObjectAnimator.ofFloat(it, View.SCALE_Y, it.scaleY, scaleFloat)
            scaleAnimatorX.duration = COLLECT_CARDS_MOVE_DURATION
            scaleAnimatorY.duration = COLLECT_CARDS_MOVE_DURATION
            val spreadSize = spreadOperator.requireSpreadSize()
            // Both bounds must be positive, because Random.nextInt(bound) throws otherwise. X
            // needs the container to be wider than a card, and Y needs the card's translationY to
            // exceed half the stack's visible height. Each new coordinate lies in [0, bound).
            val collectCardTranslationX = Random.nextInt( containerWidth - spreadSize.cardWidth).toFloat()
            val collectCardTranslationY = Random.nextInt((it.translationY - spreadSize.stackVisibleHeight / 2.0f).roundToInt()).toFloat()
            val collectTranslationXAnimator =
                ObjectAnimator.ofFloat(it, View.TRANSLATION_X, it.translationX, collectCardTranslationX)
            val collectTranslationYAnimator =
                ObjectAnimator.ofFloat(it, View.TRANSLATION_Y, it.translationY, collectCardTranslationY)
            collectTranslationXAnimator.duration = COLLECT_CARDS_MOVE_DURATION
            collectTranslationYAnimator.duration = COLLECT_CARDS_MOVE_DURATION
            val collectAlphaAnimator = ObjectAnimator.ofFloat(it, View.ALPHA, 1.0f, 0.0f)
            collectAlphaAnimator.duration = COLLECT_CARDS_HIED_DURATION

            // Half the cards are flipped back through the controller. Of the rest, half are turned
            // to 180° instantly, without animation, which is a quarter of all cards.
            if (Random.nextBoolean()) {
                spreadOperator.flipCardBack(cardView)
            }else if (Random.nextBoolean()) {
                it.rotation = 180.0f
            }
            val collectCardAnimatorSet = AnimatorSet()
            collectCardAnimatorSet.play(scaleAnimatorX).with(scaleAnimatorY)
                .with(collectTranslationXAnimator).with(collectTranslationYAnimator)
                .after(COLLECT_CARDS_WAIT_DURATION)
                .before(collectAlphaAnimator)

            collectAnimatorList.add(collectCardAnimatorSet)
        }
        // The end callback is attached to the first set only, and all sets are started together.
        // When there are no drawn, coin or spread views, an empty set carries the end callback.
        if (collectAnimatorList.isEmpty()) {
            collectAnimatorList.add(AnimatorSet())
        }
        collectAnimatorList.first().addListener(OperationEndListener(this, collectEnd))

        collectAnimatorList.forEach {
            it.start()
        }
    }

    /**
     * Positionの位置へのカードの移動表現
     */
    fun moveCardToPosition(iCardView: ICardView<out View>, position: IPosition, drewCard: (ICardView<out View>, Boolean) -> Unit, touchUpEnd: () -> Unit) {
        val view = iCardView.cardView

        val spreadSize = spreadOperator.requireSpreadSize()
        // The target is the same position centre that isOverlappingPosition uses, shifted by half
        // a card so the view's top-left lands there.
        val x =
            position.x * containerWidth - spreadSize.cardWidth / 2.0f
        val y =
            position.y * (containerHeight - spreadSize.stackVisibleHeight) - spreadSize.cardHeight / 2.0f
        val translationXAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.translationX, x)
        val translationYAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.translationY, y)
        val set = AnimatorSet()
        val builder : AnimatorSet.Builder = set.play(translationXAnimator).with(translationYAnimator)

        // Rotation is animated only when the position's rotation is non-zero; a position rotation
        // of 0 leaves the card's current rotation as it is.
        if (position.rotation != 0.0f){
            builder.with( ObjectAnimator.ofFloat(view, View.ROTATION, view.rotation, position.rotation))
        }
        set.duration = 250
        set.interpolator = DecelerateInterpolator()
        // drewCard and touchUpEnd are not called here; the listener receives them along with the
        // card and the position once the 250 ms move finishes.
        set.addListener(FlipAnimationEndListener(drewCard, iCardView, this, position, touchUpEnd))
        set.start()
    }

    companion object{
        /**
         * All durations are in milliseconds.
         */
        const val COLLECT_CARDS_HIED_DURATION = 300L
        const val COLLECT_CARDS_MOVE_DURATION = 700L
        const val COLLECT_CARDS_WAIT_DURATION = 250L
        const val ZOOM_DURATION = 250L

        /**
         * 負の角度を 0 以上になるまで 360 ずつ足す。
         */
        @JvmStatic
        fun normalizeRotation(rotation: Float): Float {
            // Adds 360 per recursive call until the value is non-negative, so -450 becomes -90 and
            // then 270. Positive values, even above 360, are returned unchanged.
            if (rotation >= 0.0f) {
                return rotation
            }
            return normalizeRotation(rotation + 360)
        }
    }
}
