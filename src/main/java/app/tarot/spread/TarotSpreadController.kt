/*
 * Coordinates a tarot spread on a TarotView. prepare2 stores the spread, builds a fresh
 * SpreadOperationRecord, computes the SpreadSize from the container's measured size, and
 * configures the raster gesture listener and the card view pool. drawCard, flipCard and
 * flipCardBack read that state, so prepare2 must run first; otherwise their !! accesses throw.
 * drawCard moves a view to the drawn list, advances the record, shows the next position or the
 * moon positions, and updates the prompt. Drawables are loaded synchronously with runBlocking on
 * the calling thread.
 */
package app.tarot.spread

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ixdarix.lib.tarot.view.ICardRasterFrame
import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.view.tarot.CardEffect
import com.ixdarix.lib.tarot.view.tarot.CardGroupId
import com.ixdarix.lib.tarot.view.tarot.IPosition
import com.ixdarix.lib.tarot.view.tarot.MoonPosition
import com.ixdarix.lib.tarot.view.tarot.Spread
import com.ixdarix.lib.tarot.view.tarot.SpreadOperationRecord
import com.ixdarix.lib.tarot.view.tarot.SpreadSize
import com.ixdarix.lib.tarot.view.tarot.StarPosition
import com.ixdarix.lib.tarot.view.tarot.ZoomLevel
import com.ixdarix.lib.tarot.widget.TarotView
import drawables.RasterLayerDrawable
import kotlinx.coroutines.runBlocking
import soldalix.CardRasterSensorListener

/**
 *Tarot Spread 控制器
 */
class TarotSpreadController(
    val tarotView: TarotView,
    config: TarotView.Config
) {
    /**
     * Null until prepare2; hasPositions, flipCard and flipCardBack dereference it with !!.
     */
    var spread: Spread? = null
    val positionController = PositionViewManager(tarotView.positionLayout, config)
    val cardViewManager = CardSpreadController(
        tarotView,
        config
    )
    /**
     * Replaced by a new record on each prepare2, so drawing progress restarts with every spread.
     */
    var operationRecord: SpreadOperationRecord? = null
    val promptController = PromptController(
        tarotView.promptLayout,
        config
    )
    /**
     * Gets two callbacks built on this controller; prepare2 sets its raster mode and gradient
     * range and resets lastRasterIndex to 0.
     */
    val gestureDetector = CardRasterSensorListener(
        tarotView.context,
        RasterAlphaUpdate(this),
        RasterFrameUpdate(this)

    )
    /**
     * Set by computeSpreadSize; requireSpreadSize is the checked accessor, while the other methods
     * use !!.
     */
    var spreadSize: SpreadSize? = null
    /**
     * Defaults to AllCards until prepare2 stores the group passed in.
     */
    var cardGroupId: CardGroupId = CardGroupId.AllCards

    fun requireSpreadSize(): SpreadSize {
        return spreadSize ?: throw IllegalArgumentException("Please prepare() first.")
    }

    /**
     * With a null position the view only moves to the drawn list, and the record and the position
     * and prompt views stay unchanged.
     */
    fun drawCard(cardView: ICardView<out View>, position: IPosition?) {
        val cardSize = spreadSize!!.cardSize
        val maxCardSize = spreadSize!!.maxCardSize
        cardViewManager.spreadViews.remove(cardView)
        cardViewManager.drawnViews.add(cardView)
        // Star and moon positions get an extra drawable sized by cardSize and maxCardSize;
        // runBlocking holds the caller until the loader returns it.
        if (position is StarPosition) {
            cardView.setLockingDrawable(runBlocking {
                cardViewManager.config.resourcesLoader.onCreateStarLockingDrawable(
                    cardSize,
                    maxCardSize
                )
            })
        } else if (position is MoonPosition) {
            cardView.setIndicatorDrawable(runBlocking {
                cardViewManager.config.resourcesLoader.onCreateMoonIndicatorDrawable(
                    cardSize,
                    maxCardSize
                )
            })
        }
        if (position == null) {
            return
        }
        // The record marks this position drawn before being asked for the next, so nextPosition
        // already reflects this draw.
        operationRecord!!.apply {
            drawCard(position)
            val nextPosition = nextPosition()
            // While an ordinary position remains, it is shown and the method returns without
            // touching the prompt.
            if (nextPosition != null) {
                positionController.showPosition(
                    nextPosition,
                    spreadSize!!.cardSize,
                    spreadSize!!.maxCardSize,
                    spreadSize!!.availableSize
                )
                return
            } else {
                // With no ordinary position left, the result decides what happens: null hides the
                // position view, and a non-empty list shows those moon positions. An empty list
                // hides this position's own moon view, which positionViewMap must hold.
                val nextMoonPositions = showMoonPositions()
                if (nextMoonPositions == null) {
                    positionController.positionLayout.hidePosition(positionController.positionView)
                } else if (nextMoonPositions.isNotEmpty()) {
                    positionController.showMoonPositions(
                        nextMoonPositions,
                        spreadSize!!.cardSize,
                        spreadSize!!.maxCardSize,
                        spreadSize!!.availableSize,
                    )
                } else {
                    //隐藏最后一个 MoonPositionView
                    positionController.positionLayout.hideMoonPositionView(
                        positionController.positionViewMap[position]!!
                    )
                }
            }

            // Reached only after the last ordinary position; a pending click position shows the
            // prompt, otherwise the prompt view is hidden.
            val clickNext = nextClickPosition()
            if (clickNext != null) {
                promptController.showPrompt(
                    spreadSize!!.cardSize,
                    spreadSize!!.maxCardSize,
                    clickNext
                )
            } else {
                promptController.promptLayout.hidePromptView()
            }
        }
    }

    /**
     * True when the spread has ordinary positions or a non-null, non-empty moonPositions list;
     * throws if no spread is set.
     */
    fun hasPositions(): Boolean {
        val spread = spread!!
        return spread.positions.isNotEmpty() || (spread.moonPositions != null && spread.moonPositions.isNotEmpty())
    }

    /**
     * Requires the card view to hold a card and the loader to return a drawable, both asserted
     * with !!.
     */
    fun flipCard(cardView: ICardView<out View>, preDrawFlipCardEnd: () -> Unit) {
        val cardSize = spreadSize!!.cardSize
        val maxCardSize = spreadSize!!.maxCardSize
        val hasPositions = hasPositions()
        val cardRasterMode = spread!!.deck.cardRasterMode
        runBlocking {
            LoadCardFaceJob(
                cardViewManager,
                cardView.state.card!!,
                cardRasterMode,
                cardSize,
                maxCardSize
            ).invoke()!!
        }.apply {
            // The face is adjusted by type: a RasterLayerDrawable takes its raster alpha from
            // cardCount, and an ICardRasterFrame takes its frame from coinCount.
            if (this is RasterLayerDrawable) {
                raster.alpha = cardViewManager.cardCount
            } else if (this is ICardRasterFrame) {
                setRasterFrame(cardViewManager.coinCount)
            }
        }.let { drawable ->
            cardView.onFlip(
                drawable, true,
                AttachEffectThenCallback(
                    cardViewManager,
                    cardView,
                    preDrawFlipCardEnd
                )
            )
        }
        // Advances right after onFlip returns; it does not wait for the callback passed to onFlip.
        operationRecord!!.moveNextClickPosition()
    }

    /**
     * Loads and adjusts the face like flipCard, but passes false to onFlip with a different
     * callback and leaves the operation record untouched.
     */
    fun flipCardBack(cardView: ICardView<out View>) {
        val cardSize = spreadSize!!.cardSize
        val maxCardSize = spreadSize!!.maxCardSize
        val cardRasterMode = spread!!.deck.cardRasterMode
        runBlocking {
            LoadCardFaceTask(
                cardViewManager,
                cardView.state.card!!,
                cardRasterMode,
                cardSize,
                maxCardSize
            ).invoke()!!
        }.apply {
            if (this is RasterLayerDrawable) {
                raster.alpha = cardViewManager.cardCount
            } else if (this is ICardRasterFrame) {
                setRasterFrame(cardViewManager.coinCount)
            }
        }.let { drawable ->
            cardView.onFlip(
                drawable,
                false,
                AttachGifEffectAction(
                    cardViewManager,
                    cardView
                )
            )
        }
    }

    /**
     * Raises the card's effect view within the effect layer and the card view within the
     * container, each only if it is not already the last child.
     */
    fun bringCardToFront(cardView: ICardView<out View>) {
        cardViewManager.apply {
            /**
             * 判断 child 是否为最上层的子视图
             */
            fun ViewGroup.isTopChild(child: View?): Boolean {
                // The last child is drawn on top; for an empty group getChildAt returns null.
                return this.getChildAt(childCount - 1) == child
            }
            /**
             * 把卡牌的效果视图，放在最上层
             */
            effectLayer.apply {
                cardView.cardEffectView?.cardEffectView?.let { effectView ->
                    if (!layout.isTopChild(effectView)) {
                        reattachView(effectView, layout.childCount - 1)
                    }
                }
            }
            /**
             * 把卡牌带到抽卡视图的最上层
             */
            cardView.cardView.let { cardView ->
                if (!container.isTopChild(cardView)) {
                    reattachView(cardView, container.childCount - 1)
                }
            }

        }

    }

    /**
     * this.spread is assigned before computeSpreadSize because that method calls hasPositions,
     * which reads the field, not its parameter.
     */
    fun prepare2(
        spread: Spread,
        cardEffect: CardEffect?,
        zoomLevel: ZoomLevel,
        cardGroupId: CardGroupId
    ) {
        this.spread = spread
        this.cardGroupId = cardGroupId
        operationRecord = SpreadOperationRecord(spread)
        computeSpreadSize(
            spread,
            zoomLevel,
            spread.deck.aspectRatio,
            spread.deck.shadowRadiusRatio,
            spread.deck.shadowWidthRatio
        )
        // Reads the spreadSize computed just above, so this must stay after computeSpreadSize.
        promptController.promptLayout.stackVisibleHeight = spreadSize!!.stackVisibleHeight
        spread.deck.apply {
            val mode = cardRasterMode
            val angle = cardRasterAngle
            gestureDetector.rasterMode = mode
            gestureDetector.gradientRange = angle
            gestureDetector.lastRasterIndex = 0
        }
        cardViewManager.apply {
            val deck = spread.deck
            // Card views are kept when the deck is unchanged; the card effect follows every call.
            this.cardEffect = cardEffect
            // A different deck only ever grows the view pool, never shrinks it.
            if (deck != this.deck) {
                this.deck = deck
                val spreadViews = this.cardViews
                // dA counts the missing views: 78 cards with 22 existing views creates 56; zero or
                // negative creates none.
                val dA = deck.cards.size - spreadViews.size
                if (dA > 0) {
                    for (t in 0 until dA) {
                        // Views are built by reflection, so config.cardViewClass needs a public
                        // constructor taking only a Context; when cardBackDrawable exists,
                        // cardBackSetter must also be non-null.
                        spreadViews.add(
                            config.cardViewClass
                                .getConstructor(Context::class.java)
                                .newInstance(context).apply {
                                    if (cardBackDrawable != null) {
                                        setCardBack(cardBackDrawable!!, cardBackSetter!!)
                                    }
                                }
                        )
                    }
                }
            }
        }

    }

    /**
     * 计算牌阵的大小
     */
    fun computeSpreadSize(
        spread: Spread,
        zoomLevel: ZoomLevel,
        aspectRatio: Float,
        shadowRadiusRatio: Float,
        shadowWidthRatio: Float
    ) {
        // Before the container is laid out its width and height are 0, which makes every card size
        // 0.
        val layout = tarotView.containerLayout
        val width = layout.width
        val height = layout.height
        // Example: a 1080 by 1920 container with rowNumber 5 gives scale 216 and cardWidth 187
        // after truncating 216 × 0.87; aspectRatio 0.6 then gives cardHeight 311.
        val scale = minOf(width, height) / spread.rowNumber.toFloat()
        val cardWidth = (scale * 0.87f).toInt()
        val cardHeight = (cardWidth / aspectRatio).toInt()
        /**
         * hasPositions() == true，牌阵不能缩放
         */
        val finalZoom = if (hasPositions()) {
            ZoomLevel.Normal
        } else {
            zoomLevel
        }
        // Only finalZoom's scaleFactor is kept in the stored size.
        spreadSize = SpreadSize(
            width,
            height,
            cardWidth,
            cardHeight,
            shadowRadiusRatio,
            shadowWidthRatio,
            finalZoom.scaleFactor,
        )
    }
}
