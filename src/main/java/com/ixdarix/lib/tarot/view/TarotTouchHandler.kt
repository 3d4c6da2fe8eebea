/*
 * Turns touches on the tarot container into card, coin and desktop actions. Each event first
 * passes through a GestureDetector, which calls back into this handler. onDown records what was
 * hit in shared fields: touchedCardView, touchingCard, touchedCoinView, the down point and the
 * active pointer id. The later tap, scroll, long-press and double-tap callbacks read those fields
 * and pass work to the StyleSelector's current style or to tarotController.tarotListener.
 * handleTouchEvent then finishes the gesture on release through the style's touchUp.
 * drawAndFlipCard loads a card face and flips the card while advancing the spread's operation
 * record. installTouchListener must run for any of this to receive events.
 */
package com.ixdarix.lib.tarot.view

import android.view.View

import android.os.Looper
import android.os.Message
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration

import com.ixdarix.lib.tarot.media.sound.effect.SoundEffectHandler
import com.ixdarix.lib.tarot.view.tarot.OperationState
import com.ixdarix.lib.tarot.view.tarot.StarPosition
import com.ixdarix.lib.tarot.view.tarot.ZoomLevel
import com.ixdarix.lib.tarot.widget.TarotView

import soldalix.CardDrewCallback
import soldalix.CardFlippedCallback
import soldalix.LongPressHandler
import soldalix.ReleaseTouchAction
import soldalix.SaveTouchPositionAction
import soldalix.SaveTouchPositionTask

import app.tarot.spread.CardEffectAttachAction
import app.tarot.spread.LoadCardFaceAction
import app.tarot.spread.NextClickCheck
import app.tarot.spread.StyleSelector
import app.tarot.spread.TarotSpreadController

import drawables.RasterLayerDrawable

import kotlinx.coroutines.runBlocking

class TarotTouchHandler(
    val tarotController: TarotView.Controller,
    val operationState: OperationState,
) : GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    /**
     * Gesture callbacks go to touchController.currentStyle. Spread operations such as bringing a
     * card to the front, finding views and the operation record go through its spreadOperator.
     */
    val touchController = StyleSelector(
        defaultOperationStyle = tarotController.config.defaultOperationStyle,
        spreadOperator = TarotSpreadController(
            tarotView = tarotController.tarotView,
            config = tarotController.config
        )
    )
    /**
     * Because this handler also implements OnDoubleTapListener, GestureDetector registers it for
     * double-tap callbacks as well.
     */
    private val gestureDetector = GestureDetector(tarotController.tarotView.context, this)
    /**
     * A value of -1 means no gesture is in progress. Both the release block and onScroll test for
     * it.
     */
    internal var activePointerId = -1
    val soundEffectHandler: SoundEffectHandler = tarotController.config.soundEffectHandler
    /**
     * Posts the delayed rotate message (what = 1) that onLongPress sends and that release removes.
     */
    private val longPressHandler = LongPressHandler(this, Looper.getMainLooper())

    internal var cancelFling = false
    internal var downX = 0f
    internal var downY = 0f
    internal var touchedCardView: ICardView<out View>? = null
    internal var touchingCard = false
    internal var touchedCoinView: ICoinView<out View>? = null

    /**
     * This is read once from the style selector at construction and is not kept in sync with it
     * afterwards.
     */
    var isDrawAllowed: Boolean = touchController.isCounterEnabled()
    var isCardFlipEnabled: Boolean = false
    var isLongPressEnabled: Boolean = false
    var isRotateEnabled: Boolean = false
    var zoomLevel: ZoomLevel = ZoomLevel.Normal

    /** Set by the first shuffle; zoom, style changes and coins wait for it. */
    var hasShuffled: Boolean = false


    companion object {
        /**
         * The system long-press delay in milliseconds, read once for all instances. It is reused
         * as the extra delay before the rotate message fires.
         */
        private val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()
    }


    fun handleTouchEvent(event: MotionEvent): Boolean {
        // While a shuffle or zoom runs, every event is reported as consumed but never reaches the
        // detector. Taps and drags therefore do nothing, and no release handling happens for them.
        if (operationState.shuffling() || operationState.zooming()) return true

        // The detector runs first so that callbacks such as onDown and onDoubleTapEvent see this
        // event before the release block below clears the gesture state.
        val result = gestureDetector.onTouchEvent(event)

        when (event.action) {

            // 手指按下记录ID
            MotionEvent.ACTION_DOWN -> activePointerId = event.getPointerId(0)

            // 手指放开时处理 touchUp 方法及取消长按
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_CANCEL -> if (activePointerId != -1) {
                // Resetting the id first means a later UP or CANCEL in the same gesture skips this
                // block. That way touchUp runs at most once per gesture.
                activePointerId = -1
                // 1: 长按消息
                longPressHandler.removeMessages(1)

                activePointerId = -1

                // The fields are copied into locals so the style's touchUp gets the values
                // captured for this gesture.
                val cardView = touchedCardView
                val touchingCard = touchingCard
                val checkCardDrew = CardDrewCallback(this@TarotTouchHandler)
                val releaseTouchTask = ReleaseTouchAction(this@TarotTouchHandler)

                touchController.currentStyle.touchUp(
                    iCardView = cardView,
                    isDrew = touchingCard,
                    drewCard = checkCardDrew,
                    touchUpEnd = releaseTouchTask
                )
            }
        }
        return result
    }

    override fun onDown(event: MotionEvent): Boolean {
        // Every down starts an operation. It is ended right away only when nothing was hit, in the
        // early return below.
        operationState.touchBegin()
        downX = event.x
        downY = event.y
        touchedCoinView = null
        activePointerId = event.getPointerId(0)
        touchedCardView = touchController.currentStyle.findTouchingCardView(event)

        // A card counts as touched-and-drawn only if cardViewManager.drawnViews contains it. An
        // undrawn card is kept only when the style's touchUnDrewCardViewOnDown accepts it.
        touchingCard = touchedCardView != null
                && touchController.spreadOperator.cardViewManager.drawnViews.contains(
            touchedCardView
        )
        if (touchingCard) {
            touchedCardView?.let {
                touchController.spreadOperator.bringCardToFront(it)
            }
        } else {
            touchedCardView?.let {
                if (!touchController.currentStyle.touchUnDrewCardViewOnDown(it)) touchedCardView =
                    null
            }
        }

        // 处理硬币事件
        if (touchedCardView == null) {
            // Coins are looked up only when no card was kept. So a card lying over a coin always
            // wins the touch.
            val touchedCoin = touchController.spreadOperator.cardViewManager
                .findCardAt(event) as? ICoinView<out View>
            touchedCoinView = touchedCoin
            if (touchedCoin == null) {
                // With no card and no coin the operation ends here, and the parent may still
                // intercept the gesture. Returning true still makes handleTouchEvent report the
                // down as consumed.
                operationState.touchEnd()
                return true
            }
            val coinView = touchedCoin.coinView
            touchController.spreadOperator.cardViewManager.let { cardViewManager ->
                val index = cardViewManager.container.childCount - 1
                if (cardViewManager.container.getChildAt(index) != coinView) {
                    cardViewManager.reattachView(coinView, index)
                }
            }
        }

        // 请求父布局不拦截触屏事件
        tarotController.tarotView.requestDisallowInterceptTouchEvent(true)

        return true
    }

    override fun onShowPress(e: MotionEvent) {}

    /**
     * This branch runs only when isCardFlipEnabled is false. Then single taps act at once, without
     * waiting out the double-tap timeout; onSingleTapConfirmed covers the flip-enabled case. On an
     * undrawn card, nothing beyond the style's own handling happens.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        val cardView = touchedCardView
        if (cardView != null) {
            val touchingCard = touchingCard
            val consume = touchController.currentStyle.touchSingleTapUp(
                cardView = cardView,
                isDrew = touchingCard,
                e = e
            )
            if (!consume && !isCardFlipEnabled && touchingCard) {
                touchController.spreadOperator.bringCardToFront(cardView)

                // A card that is already face up, or that sits on a StarPosition, is reported to
                // the listener. Any other drawn card is drawn and flipped instead.
                if (cardView.state.flipped || cardView.state.positionInSpread is StarPosition) {
                    tarotController.tarotListener.onCardSingleTap(
                        deckView = tarotController.tarotView,
                        cardView = cardView
                    )
                } else {
                    drawAndFlipCard(cardView)
                }
            }
            return true
        } else {
            // 处理硬币事件
            val coinView = touchedCoinView
            if (coinView == null || isCardFlipEnabled) {
                return true
            }

            // Only face-up coins notify the listener. A tap on a face-down coin is consumed
            // silently.
            if (coinView.state.flipped) {
                tarotController.tarotListener.onCoinSingleTap(
                    deckView = tarotController.tarotView,
                    cardView = coinView
                )
            }

            return true
        }
    }

    override fun onScroll(
        down: MotionEvent,
        event: MotionEvent,
        distanceX: Float,
        distanceY: Float,
    ): Boolean {
        // If the active pointer is missing from this event (including after release set the id to
        // -1), the scroll is ignored.
        if (event.findPointerIndex(activePointerId) == -1) {
            return false
        }


        // 硬币拖动
        touchedCoinView?.let { coinView ->
            touchController.currentStyle.touchScroll(
                coinView = coinView,
                e1 = down,
                e2 = event,
                lastX = downX,
                lastY = downY,
                lastXYUpdate = SaveTouchPositionAction(
                    controller = this@TarotTouchHandler,
                    event = event
                )
            )
            return true
        }

        val cardView = touchedCardView
        val touchingCard = touchingCard

        val saveTouchPositionTask = SaveTouchPositionTask(
            controller = this@TarotTouchHandler,
            event = event
        )

        // cardView may be null here, for example a drag on the desktop. Whether anything moves is
        // then up to the current style.
        touchController.currentStyle.touchScroll(
            iCardView = cardView,
            isDrew = touchingCard,
            e1 = down,
            e2 = event,
            lastX = downX,
            lastY = downY,
            lastXYUpdate = saveTouchPositionTask
        )
        return true
    }

    override fun onLongPress(event: MotionEvent) {
        val cardView = touchedCardView
        if (cardView != null) {
            if (touchingCard) {
                // Rotation by long press applies only when the spread has no positions. It also
                // posts message 1 with a further timeout delay, and that message is cancelled if
                // the finger lifts first.
                if (isRotateEnabled
                    && !touchController.spreadOperator.hasPositions()
                ) {
                    // 1: 长按消息
                    val msg = Message.obtain(longPressHandler, 1, event)
                    longPressHandler.sendMessageDelayed(msg, longPressTimeout)
                    cardView.onRotateCardWithoutSpreadByLongPress()
                } else if (isLongPressEnabled) {
                    tarotController.tarotListener.onCardLongPress(
                        deckView = tarotController.tarotView,
                        cardView = cardView
                    )
                }
            }
        } else {
            // Reached whenever no card view was kept, which includes a long press on a coin. It
            // fires the desktop long-press callback.
            if (isLongPressEnabled) {
                tarotController.tarotListener.onDesktopLongPress(tarotController.tarotView)
            }
        }
    }

    override fun onFling(
        e1: MotionEvent,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float,
    ): Boolean = false

    /**
     * This acts only when isCardFlipEnabled is true. Then single taps arrive here after the
     * double-tap timeout has passed without a second tap. Unlike onSingleTapUp, the style gets no
     * chance to consume the tap.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        if (isCardFlipEnabled) {
            val cardView = touchedCardView
            if (cardView != null) {
                if (touchingCard) {
                    touchController.spreadOperator.bringCardToFront(cardView)
                    if (cardView.state.flipped || cardView.state.positionInSpread is StarPosition) {
                        tarotController.tarotListener.onCardSingleTap(
                            deckView = tarotController.tarotView,
                            cardView = cardView
                        )
                    } else {
                        drawAndFlipCard(cardView)
                    }
                }

                return true
            } else {
                // 处理硬币事件
                val coinView = touchedCoinView
                if (coinView != null && coinView.state.flipped
                ) {
                    tarotController.tarotListener.onCoinSingleTap(
                        deckView = tarotController.tarotView,
                        cardView = coinView
                    )
                }
                return true
            }
        }
        return true
    }

    /**
     * Returning false leaves double-tap handling to onDoubleTapEvent, which acts when the second
     * tap is released.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        // 双击
        return false
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        // 松开双击
        if (e.action == MotionEvent.ACTION_UP) {
            val cardView = touchedCardView
            if (cardView != null) {
                if (isCardFlipEnabled && touchingCard) {
                    touchController.spreadOperator.bringCardToFront(cardView)

                    // Unlike the single-tap paths, a face-down card on a StarPosition is drawn and
                    // flipped here instead of being reported.
                    if (cardView.state.flipped) {
                        tarotController.tarotListener.onCardDoubleTap(
                            deckView = tarotController.tarotView,
                            cardView = cardView
                        )
                    } else {
                        drawAndFlipCard(cardView)
                    }

                }
                return true
            } else {

                // 硬币上的双击事件
                val coinView = touchedCoinView
                if (coinView != null) {
                    if (isCardFlipEnabled && coinView.state.flipped) {
                        tarotController.tarotListener.onCoinDoubleTap(
                            deckView = tarotController.tarotView,
                            cardView = coinView
                        )
                    }
                    return true
                }
                // 非硬币上的双击事件
                tarotController.tarotListener.onDesktopDoubleTap(
                    deckView = tarotController.tarotView
                )
                return true
            }
        }
        return false
    }

    fun drawAndFlipCard(cardView: ICardView<out View>) {
        val callback = CardFlippedCallback(
            controller = this@TarotTouchHandler,
            cardView = cardView
        )

        touchController.spreadOperator.apply {
            // The operation record must already exist; a null record throws here. Flipping happens
            // only when the record has no pending nextPosition.
            val operationRecord = operationRecord!!

            // 必须当前不在位置上抽牌才触发翻牌
            if (operationRecord.nextPosition() == null) {
                // drawStarted is called before the position check, so it also runs for a card that
                // is not the next one to click.
                operationRecord.drawStarted()
                // Only the card placed at the record's current nextClickPosition flips. Tapping
                // any other card changes nothing else.
                if (cardView.state.positionInSpread == operationRecord.nextClickPosition()) {
                    val spreadSize = spreadSize!!
                    val cardViewManager = cardViewManager

                    val loadFaceImageAction = LoadCardFaceAction(
                        view = cardViewManager,
                        card = cardView.state.card!!,
                        rasterMode = spread!!.deck.cardRasterMode,
                        size = spreadSize.cardSize,
                        maxSize = spreadSize.maxCardSize
                    )

                    val setEffectTask = CardEffectAttachAction(
                        cardViewManager = cardViewManager,
                        cardView = cardView,
                        onDone = NextClickCheck(
                            owner = this,
                            setResult = callback,
                            record = operationRecord
                        )
                    )

                    cardView.onFlip(
                        drawable = runBlocking { loadFaceImageAction() }!!
                            .also {
                                // Raster-layer drawables get their alpha from
                                // cardViewManager.cardCount. Raster-frame drawables get a frame
                                // from cardViewManager.coinCount.
                                if (it is RasterLayerDrawable) {
                                    it.raster.alpha = cardViewManager.cardCount
                                } else if (it is ICardRasterFrame) {
                                    it.setRasterFrame(cardViewManager.coinCount)
                                }
                            },
                        enabled = true,
                        onFlipEnd = setEffectTask
                    )

                    // The record advances once the flip has started, not when it ends. The prompt
                    // below therefore already points at the following position.
                    operationRecord.moveNextClickPosition()

                    positionController.hideMoonPositionViews()

                    val nextPosition = operationRecord.nextClickPosition()
                    // A null next position means every position in the sequence has been clicked,
                    // so the prompt is hidden instead of shown again.
                    if (nextPosition != null) {
                        val spreadSize1 = spreadSize!!
                        promptController.showPrompt(
                            cardSize = spreadSize1.cardSize,
                            maxCardSize = spreadSize1.maxCardSize,
                            position = nextPosition
                        )
                    } else {
                        promptController.promptLayout.hidePromptView()
                    }
                }
            }
        }
    }

    fun installTouchListener(tarotView: TarotView) {
        tarotView.apply {
            // The listener goes on containerLayout, not on the TarotView itself.
            containerLayout.setOnTouchListener { _, event ->
                try {
                    handleTouchEvent(event)
                } catch (_: Throwable) {
                    false
                }
            }
        }
    }
}
