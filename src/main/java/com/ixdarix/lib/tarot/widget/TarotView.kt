/*
 * Builds an interactive tarot table on top of DesktopLayout and provides a Controller that drives
 * it. Creating a Controller stacks five layers into the view (tablecloth, positions, card
 * container, card effects and prompts) and then installs a TarotTouchHandler as the view's touch
 * listener. Until a Controller exists the view has none of these layers. The Controller mirrors
 * its switches and zoom level into that handler. It routes shuffling, zooming, style changes, coin
 * adds and face reloads through the handler's touch controller and spread operator. Most of those
 * actions first check an OperationState that records shuffling, touching or zooming, and they do
 * nothing while any of these is active. Config picks the concrete view classes and the sound
 * handler, and OnTarotListener is the event interface the Controller is given.
 */
package com.ixdarix.lib.tarot.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.ixdarix.lib.tarot.content.res.ResourcesLoader
import com.ixdarix.lib.tarot.media.sound.effect.SoundEffectHandler
import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.view.ICoinView
import com.ixdarix.lib.tarot.view.IFlipPromptView
import com.ixdarix.lib.tarot.view.IPositionView
import com.ixdarix.lib.tarot.view.ITableclothView
import com.ixdarix.lib.tarot.view.TarotTouchHandler
import com.ixdarix.lib.tarot.view.operation.OperationStyle
import com.ixdarix.lib.tarot.view.operation.PileStyle
import com.ixdarix.lib.tarot.view.tarot.CardEffect
import com.ixdarix.lib.tarot.view.tarot.CardGroupId
import com.ixdarix.lib.tarot.view.tarot.Coin
import com.ixdarix.lib.tarot.view.tarot.Deck
import com.ixdarix.lib.tarot.view.tarot.DrewCard
import com.ixdarix.lib.tarot.view.tarot.MoonPosition
import com.ixdarix.lib.tarot.view.tarot.OperationState
import com.ixdarix.lib.tarot.view.tarot.PreDrawCard
import com.ixdarix.lib.tarot.view.tarot.SelectedCard
import com.ixdarix.lib.tarot.view.tarot.Spread
import com.ixdarix.lib.tarot.view.tarot.StarPosition
import com.ixdarix.lib.tarot.view.tarot.ZoomLevel
import app.tarot.spread.BooleanCallbackAction
import app.tarot.spread.LoadStateCardFaceTask
import app.tarot.spread.ShuffleSpreadAction
import soldalix.CollectEndAction
import soldalix.ShuffleEndAction
import soldalix.ShuffleEndCallback
import soldalix.ShuffleResultCallback
import soldalix.TouchEndAction
import soldalix.ZoomCallback
import kotlinx.coroutines.runBlocking

/**
 * The five child layers are added only when a Controller's init calls initLayout, so reading
 * tableclothView before a Controller has been created throws UninitializedPropertyAccessException.
 */
class TarotView : DesktopLayout {

    /**
     * The four constructors only forward to DesktopLayout, so the widget can be built in code or
     * inflated from XML with attributes and default styles.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    internal lateinit var tableclothView: ITableclothView<*>

    /**
     * Each layer is created on first access with the view's context and then reused, so initLayout
     * and every later reader get the same instance.
     */
    internal val positionLayout by lazy { PositionLayout(context) }
    internal val containerLayout by lazy { ContainerLayout(context) }
    internal val cardEffectLayout by lazy { CardEffectLayout(context) }
    internal val promptLayout by lazy { PromptLayout(context) }

    /**
     * Called from Controller init. The index passed with each child sets the drawing order: index
     * 0 is drawn first and sits at the bottom, and index 4 is drawn last and sits on top.
     */
    private fun initLayout(config: Config) {
        // The tablecloth class is created by reflection through its one-argument Context
        // constructor. A class without that constructor makes getConstructor throw
        // NoSuchMethodException.
        tableclothView =
            config.tableclothViewClass.getConstructor(Context::class.java).newInstance(context)
        // The tablecloth goes in at index 0, so every card, position and prompt is drawn above it.
        addViewInDesktop(tableclothView.tableclothView, 0, generateDefaultLayoutParams())
        addViewInDesktop(positionLayout, 1, generateDefaultLayoutParams())
        addViewInDesktop(containerLayout, 2, generateDefaultLayoutParams())
        addViewInDesktop(cardEffectLayout, 3, generateDefaultLayoutParams())
        // The prompt layer at index 4 is drawn above the card and effect layers.
        addViewInDesktop(promptLayout, 4, generateDefaultLayoutParams())
    }

    /**
     * 牌阵控制器
     */
    class Controller(val tarotView: TarotView, val config: Config, internal val tarotListener: OnTarotListener) {
        /**
         * 是否启用双击
         */
        var doubleTapEnabled: Boolean
            get() = _doubleTapEnabled
            set(value) {
                // The setter stores the value and also pushes it to the touch handler, so the
                // getter returns the last value set. Double tap is tied to the handler's card-flip
                // flag.
                _doubleTapEnabled = value
                tarotTouchHandler.isCardFlipEnabled = value
            }
        /**
         * Backing fields like this one are filled in init from the handler's current values, so
         * before any setter runs the getters report the handler's defaults.
         */
        private var _doubleTapEnabled: Boolean

        /**
         * 是否启用长按
         */
        var longPressEnabled: Boolean
            get() = _longPressEnabled
            set(value) {
                _longPressEnabled = value
                // Long press is forwarded to the handler's long-press flag in the same way.
                tarotTouchHandler.isLongPressEnabled = value
            }
        private var _longPressEnabled: Boolean

        /**
         * 无牌阵时是否允许长按旋转牌面
         */
        var longPressRotateCardWithoutSpreadEnabled: Boolean
            get() = _longPressRotateCardWithoutSpreadEnabled
            set(value) {
                _longPressRotateCardWithoutSpreadEnabled = value
                // This switch is tied to the handler's rotate flag.
                tarotTouchHandler.isRotateEnabled = value
            }
        private var _longPressRotateCardWithoutSpreadEnabled: Boolean

        /**
         * 当前牌阵操作状态
         */
        private val operationState = OperationState()

        /**
         * 缩放等级
         */
        var zoomLevel: ZoomLevel
            get() = _zoomLevel
            set(value) {
                // A new level is ignored if it equals the current one or if the controller reports
                // shuffling, touching or zooming. In that case _zoomLevel keeps its old value, so
                // a level set during a shuffle is simply dropped.
                if (_zoomLevel != value && !shuffling() && !touching() && !zooming()) {
                    _zoomLevel = value
                    val touchHandler = tarotTouchHandler
                    // If the handler already holds this level, only the controller's field changes
                    // and nothing is redrawn.
                    if (touchHandler.zoomLevel != value) {
                        // 尚未洗牌时只记录缩放等级
                        if (!touchHandler.hasShuffled) {
                            // shuffle reads touchHandler.zoomLevel when it prepares the spread, so
                            // a level recorded here takes effect on the first deal.
                            touchHandler.zoomLevel = value
                            return
                        }
                        val state = touchHandler.operationState
                        // The handler's own state is checked again before zoomBegin marks the zoom
                        // as running. ZoomCallback receives that state, the target level and the
                        // handler, and every path below ends by handing control to it.
                        if (!state.shuffling() && !state.touching() && !state.zooming()) {
                            state.zoomBegin()
                            val callback = ZoomCallback(touchHandler, value, state)
                            val spreadController = touchHandler.touchController
                            val cardSpreadController = spreadController.spreadOperator
                            // When the spread operator reports positions, no sizes are recomputed
                            // and the callback runs at once with false.
                            if (cardSpreadController.hasPositions()) {
                                callback.invoke(false)
                                return
                            }
                            // This height is read before computeSpreadSize replaces the spread
                            // size, so the style's zoom receives the height from before the zoom.
                            val originStackVisibleHeight =
                                cardSpreadController.requireSpreadSize().stackVisibleHeight
                            val spread = cardSpreadController.spread
                            if (spread != null) {
                                // The size is recomputed for the new level using the deck's
                                // aspect, shadow radius and shadow width ratios. If there is no
                                // spread this step is skipped, and zoom still runs with the old
                                // sizes.
                                cardSpreadController.computeSpreadSize(
                                    spread,
                                    value,
                                    spread.deck.aspectRatio,
                                    spread.deck.shadowRadiusRatio,
                                    spread.deck.shadowWidthRatio
                                )
                            }
                            // The current operation style zooms from the old stack height and
                            // finishes through the callback.
                            spreadController.currentStyle.zoom(originStackVisibleHeight, callback)
                        }
                    }
                }
            }
        private var _zoomLevel: ZoomLevel

        /**
         * 显示计牌器
         */
        var counterEnabled: Boolean
            get() = _counterEnabled
            set(value) {
                // The flag is pushed to the handler's draw-allowed flag, to the touch controller
                // and to every style registered at this moment. Only after that is the current
                // style asked to show its counter, so it sees the new value.
                _counterEnabled = value
                tarotTouchHandler.isDrawAllowed = value
                val spreadController = tarotTouchHandler.touchController
                spreadController.counterEnabled = value
                spreadController.styles.values.forEach {
                    it.counterEnabled = value
                }
                spreadController.currentStyle.tryShowCounter()
            }
        private var _counterEnabled: Boolean

        /**
         * Property initialisers and init blocks run in declaration order. Declaring the handler
         * here means it already exists when init reads its defaults below.
         */
        private val tarotTouchHandler = TarotTouchHandler(this, operationState)

        /**
         * 音效开关
         */
        var soundEffectEnabled: Boolean
            get() = _soundEffectEnabled
            set(value) {
                _soundEffectEnabled = value
                // The sound switch lives on the config's SoundEffectHandler, so every Controller
                // built from the same Config shares it.
                config.soundEffectHandler.enabled = value
            }
        private var _soundEffectEnabled: Boolean

        /**
         * The defaults are copied first, then the layers are added, and only then is the touch
         * listener attached.
         */
        init {
            _doubleTapEnabled = tarotTouchHandler.isCardFlipEnabled
            _longPressEnabled = tarotTouchHandler.isLongPressEnabled
            _longPressRotateCardWithoutSpreadEnabled = tarotTouchHandler.isRotateEnabled
            _counterEnabled = tarotTouchHandler.isDrawAllowed
            _zoomLevel = tarotTouchHandler.zoomLevel
            _soundEffectEnabled = config.soundEffectHandler.enabled
            tarotView.initLayout(config)
            tarotTouchHandler.installTouchListener(tarotView)
        }

        /**
         * 设置自定义背影
         */
        fun setCardBack(
            cardBack: Drawable,
            copy: (Drawable) -> Drawable = { it }
        ) {
            // Nothing happens when the same drawable is passed again. The drawable and copy
            // function are stored for views created later and applied to every drawn and spread
            // view. With the default identity copy, every view receives the same Drawable
            // instance.
            tarotTouchHandler.touchController.spreadOperator.cardViewManager.apply {
                if (this.cardBackDrawable != cardBack) {
                    this.cardBackDrawable = cardBack
                    this.cardBackSetter = copy
                    // The loops run over copies of the lists, so the lists changing during the
                    // loop does not disturb the iteration.
                    this.drawnViews.toMutableList().forEach {
                        it.setCardBack(cardBack, copy)
                    }
                    this.spreadViews.toMutableList().forEach {
                        it.setCardBack(cardBack, copy)
                    }
                }
            }
        }

        /**
         * 设置自定义硬币背影
         */
        fun setCoinBack(
            coinBack: Drawable,
            copy: (Drawable) -> Drawable
        ) {
            // Passing the drawable that is already set returns early. Otherwise the drawable and
            // copy function are stored on the card view manager, and no coin view is updated here.
            val cardViewManager = tarotTouchHandler.touchController.spreadOperator.cardViewManager
            val oldCoinBack = cardViewManager.coinBackDrawable
            if (oldCoinBack == coinBack) {
                return
            }
            cardViewManager.coinBackDrawable = coinBack
            cardViewManager.coinBackSetter = copy

        }

        /**
         * 设置桌布
         */
        fun setTablecloth(tablecloth: Drawable) {
            // The call goes straight to the tablecloth layer that initLayout created.
            tarotView.tableclothView.setTablecloth(tablecloth)
        }

        /**
         * 更新卡牌特效
         */
        fun updateCardEffect(cardEffect: CardEffect?) {
            val cardViewManager = tarotTouchHandler.touchController.spreadOperator.cardViewManager
            // The effect is stored before any views change, so getCurrentCardEffect returns the
            // new value, null included.
            cardViewManager.cardEffect = cardEffect
            val effectHolder = cardViewManager.effectLayer
            val cardViews = cardViewManager.drawnViews
            if (cardEffect == null) {
                //移除效果
                effectHolder.layout.removeAllViews()
                // A null effect removes every effect view and empties the map from card views to
                // effect views.
                effectHolder.cache.clear()
            } else {
                // If effect views are already cached, each one is reused for its card view: the
                // new effect is applied, the view is realigned and reattached to the card, and it
                // plays once or in a loop according to isLoop.
                if (effectHolder.cache.isNotEmpty()) {
                    //有缓存
                    effectHolder.cache.forEach {
                        val cardView = it.key
                        val cardEffectView = it.value
                        cardEffectView.setCardEffect(cardEffect)
                        cardEffectView.updateWithCardView(cardView)
                        cardView.attachCardEffectView(cardEffectView)
                        cardEffectView.tryPlayCardEffect(cardEffect.isLoop)
                    }
                } else {
                    // With an empty cache, a GifCardEffectView is created, cached and added for
                    // each drawn card, but only when the effect is a CardEffect.Gif. For example,
                    // three drawn cards and a Gif effect produce three cached views, and any other
                    // effect kind creates none here.
                    for (cardView in cardViews) {
                        if (cardEffect is CardEffect.Gif) {
                            val gif = cardEffect
                            val cardEffectView = GifCardEffectView(effectHolder.context)
                            cardEffectView.setCardEffect(gif)
                            cardEffectView.updateWithCardView(cardView)
                            cardView.attachCardEffectView(cardEffectView)
                            effectHolder.cache[cardView] = cardEffectView
                            effectHolder.layout.addView(cardEffectView)
                            cardEffectView.tryPlayCardEffect(gif.isLoop)
                        }
                    }
                }
            }
        }

        /**
         * 当前卡牌特效
         */
        fun getCurrentCardEffect(): CardEffect? {
            // Returns what updateCardEffect last stored on the card view manager.
            return tarotTouchHandler.touchController.spreadOperator.cardViewManager.cardEffect
        }

        /**
         * 释放资源
         */
        fun release() {
            // Only the sound effect handler is released here.
            config.soundEffectHandler.release()
        }

        fun pause() {
            // The gesture detector's sensors stay unregistered until resume registers them again.
            tarotTouchHandler.touchController.spreadOperator.gestureDetector.unregisterSensors()
        }

        fun resume() {
            tarotTouchHandler.touchController.spreadOperator.gestureDetector.registerSensors()
        }

        /**
         * 不在牌阵中的牌分组显放
         */
        fun showCardGroup(cardGroupId: CardGroupId, filterCardNameList: List<SelectedCard>? = null) {
            // This action does not check whether another one is running. It marks the handler's
            // state as shuffling and hands the style a ShuffleEndCallback that is built on that
            // state.
            val state = tarotTouchHandler.operationState
            state.shuffleBegin()
            val shuffleEndCallback = ShuffleEndCallback(state)
            tarotTouchHandler.touchController.currentStyle.showCardGroup(
                cardGroupId,
                filterCardNameList,
                shuffleEndCallback
            )
        }

        /**
         * 已选卡展示
         */
        fun showSelectedCards(selectedCards: List<SelectedCard>) {
            // The selected cards go straight to the current style, and the operation state is left
            // unchanged.
            tarotTouchHandler.touchController.currentStyle.showSelectedCards(selectedCards)
        }

        /**
         * 洗牌
         */
        fun shuffle(
            spread: Spread,
            effect: CardEffect?,
            cardGroupId: CardGroupId = spread.deck.cardGroups.first().id,
            cards: Array<PreDrawCard>? = null
        ) {
            // The work is posted to the view's queue, so the busy check runs when the posted block
            // executes, not when shuffle is called. If cardGroupId is omitted, a deck with no card
            // groups makes first() throw NoSuchElementException.
            tarotView.post {
                val touchHandler = tarotTouchHandler
                val state = touchHandler.operationState
                if (state.shuffling() || state.touching() || state.zooming()) {
                    return@post
                }
                // Setting hasShuffled lets changeOperationStyle and addCoins run, and lets later
                // zoom changes animate instead of only being recorded.
                touchHandler.hasShuffled = true
                state.shuffleBegin()
                val spreadController = touchHandler.touchController
                // This is the level that the zoom setter records before the first shuffle.
                val zoomLevel = touchHandler.zoomLevel
                val collectEndCallback = CollectEndAction(touchHandler)
                val shuffleResultCallback =
                    ShuffleResultCallback(touchHandler, state, spread)
                // 首次洗牌无需先收牌
                if (spreadController.firstShuffle) {
                    // On the first deal there are no cards to gather. The spread is prepared with
                    // prepare2, and the style deals at once, with the result callback wrapped in
                    // BooleanCallbackAction together with true.
                    spreadController.firstShuffle = false
                    spreadController.spreadOperator.prepare2(spread, effect, zoomLevel, cardGroupId)
                    spreadController.currentStyle.shuffle(
                        true,
                        cards,
                        BooleanCallbackAction(shuffleResultCallback, true)
                    )
                    return@post
                }
                val operationStyle = spreadController.currentStyle
                val cardSpreadController = spreadController.spreadOperator
                // Before the cards are gathered, positions are cleared and the prompt is hidden.
                // Drawn cards lose their decoration by type: StarPosition cards lose the locking
                // drawable, MoonPosition cards lose the indicator, and cards in other positions
                // keep both.
                if (cardSpreadController.hasPositions()) {
                    cardSpreadController.positionController.positionLayout.clearAllPositions()
                    cardSpreadController.promptController.promptLayout.hidePromptView()
                    for (cardView in cardSpreadController.cardViewManager.drawnViews) {
                        val position = cardView.state.positionInSpread
                        if (position is StarPosition) {
                            cardView.setLockingDrawable(null)
                        } else {
                            if (position is MoonPosition) {
                                cardView.setIndicatorDrawable(null)
                            }
                        }
                    }
                }
                // Later deals gather the cards first. ShuffleSpreadAction carries the spread,
                // effect, zoom level, group, preset cards and both callbacks, so the new deal can
                // run once the cards are gathered.
                operationStyle.collect(
                    ShuffleSpreadAction(
                        collectEndCallback,
                        cardSpreadController,
                        spread,
                        effect,
                        zoomLevel,
                        cardGroupId,
                        operationStyle,
                        false,
                        cards,
                        shuffleResultCallback
                    )
                )
            }
        }

        /**
         * 屏幕截图
         */
        fun screenshot(): Bitmap {
            val tableclothView = tarotView.tableclothView.tableclothView
            // The bitmap takes the tablecloth's measured size in RGB_565, which has no alpha.
            // Before the view has been measured that size is zero, and Bitmap.createBitmap throws
            // IllegalArgumentException.
            val bitmap = Bitmap.createBitmap(
                tableclothView.measuredWidth,
                tableclothView.measuredHeight,
                Bitmap.Config.RGB_565
            )
            val canvas = Canvas(bitmap)
            tableclothView.draw(canvas)
            val cardSpreadController = tarotTouchHandler.touchController.spreadOperator
            val cardViewManager = cardSpreadController.cardViewManager
            // 牌阵尺寸必须已计算
            cardSpreadController.spreadSize!!
            val containerLayout = cardViewManager.container
            containerLayout.hideCounter()
            // A ViewGroup skips children that are not VISIBLE when it draws them, so setting the
            // spread's cards to GONE and hiding the counter leaves them out of the image.
            cardViewManager.spreadViews.forEach {
                it.cardView.visibility = View.GONE
            }
            // save and restoreToCount return the canvas to its earlier state even if the
            // container's draw throws.
            val save = canvas.save()
            try {
                containerLayout.draw(canvas)
            } finally {
                canvas.restoreToCount(save)
            }
            // After the capture, the spread cards are made visible again and the counter is shown
            // again.
            cardViewManager.spreadViews.forEach {
                it.cardView.visibility = View.VISIBLE
            }
            containerLayout.reshowCounter()
            return bitmap
        }

        /**
         * 判断是否正在从新摆牌
         */
        fun shuffling(): Boolean {
            // This reads the controller's own OperationState, the one that was given to the touch
            // handler in its constructor.
            return operationState.shuffling()
        }

        /**
         * 从新拖动界面
         */
        fun touching(): Boolean {
            return operationState.touching()
        }

        /**
         * 是否正在改变缩放等级
         */
        fun zooming(): Boolean {
            return operationState.zooming()
        }

        /**
         * 获得已抽到的牌
         */
        fun getDrewCards(): List<DrewCard> {
            // The cards are taken from the card view manager's drawn set.
            return tarotTouchHandler.touchController.spreadOperator.cardViewManager.getDrawnCards()
        }

        /**
         * 已抽牌数量
         */
        fun getDrewCardCount(): Int {
            // This counts drawn views only. Cards still in the spread are not included.
            return tarotTouchHandler.touchController.spreadOperator.cardViewManager.drawnViews.size
        }

        /**
         * 是否已有硬币
         */
        fun hasCoinsAdded(): Boolean {
            // Returns true once the card view manager holds at least one coin view.
            return tarotTouchHandler.touchController.spreadOperator.cardViewManager.coinViews.isNotEmpty()
        }

        /**
         * 牌阵中的牌是否已全部翻开
         */
        fun isSpreadAllCardFlipped(): Boolean {
            // The check is delegated to the touch controller.
            return tarotTouchHandler.touchController.areAllCardsFlipped()
        }

        /**
         * 添加操作选项
         */
        fun addOperationStyle(operationStyle: OperationStyle) {
            val spreadController = tarotTouchHandler.touchController
            // Styles are keyed by name, so a second style with a name already registered is
            // ignored, even if it is a different instance. A new style is attached to the spread
            // operator before it is registered.
            if (!spreadController.styles.containsKey(operationStyle.name)) {
                operationStyle.attach(spreadController.spreadOperator)
                spreadController.styles[operationStyle.name] = operationStyle
            }
        }

        /**
         * 当前抽牌方式
         */
        fun getCurrentOperationStyleName(): String {
            return tarotTouchHandler.touchController.currentStyle.name
        }

        /**
         * 切换操作方式
         */
        fun changeOperationStyle(styleName: String) {
            // The switch is refused before the first shuffle or while any operation is running.
            // Otherwise the state is marked as shuffling until ShuffleEndAction, which is built on
            // that state, runs.
            val touchHandler = tarotTouchHandler
            val state = touchHandler.operationState
            if (!touchHandler.hasShuffled || state.shuffling() || state.zooming() || state.touching()) {
                return
            }
            state.shuffleBegin()
            val spreadController = touchHandler.touchController
            val shuffleEndCallback = ShuffleEndAction(state)
            // A real switch happens only after the first deal and only for a different name. The
            // old style clears itself before the new one shows. A name that was never registered
            // makes the !! throw NullPointerException.
            if (!spreadController.firstShuffle && styleName != spreadController.currentStyle.name) {
                val oldOperationStyle = spreadController.currentStyle
                spreadController.currentStyle = spreadController.styles[styleName]!!
                oldOperationStyle.clearForChangeOperationStyle()
                spreadController.currentStyle.showForChangeOperationStyle(shuffleEndCallback)
                return
            }
            // The same name, or no deal yet, runs the end callback at once instead.
            shuffleEndCallback.invoke()
        }

        /**
         * 加币
         * @param coins [List]<[Coin]>
         */
        fun addCoins(coins: List<Coin>) {
            // Like changeOperationStyle, this does nothing before the first shuffle or while the
            // state reports shuffling, zooming or touching.
            val touchHandler = tarotTouchHandler
            val state = touchHandler.operationState
            if (!touchHandler.hasShuffled || state.shuffling() || state.zooming() || state.touching()) {
                return
            }
            // 进入触摸状态
            state.touchBegin()

            // 通知增加硬币
            val spreadController = touchHandler.touchController
            val callback = TouchEndAction(state)
            val cardSpreadController = spreadController.spreadOperator
            // Coins are placed using the computed spread's available, card and maximum card sizes.
            // When spreadSize is null, addCoins is not called.
            cardSpreadController.spreadSize?.let {
                cardSpreadController.cardViewManager.addCoins(
                    coins, it.availableSize, it.cardSize, it.maxCardSize, callback
                )
            }
        }

        /**
         * 重新载入图片
         * @param deck [Deck]
         */
        fun reloadCardFaces(deck: Deck): Spread? {
            // Returns null and changes nothing when there is no spread. Otherwise the spread is
            // copied with the new deck and installed, the gesture detector takes the deck's raster
            // mode and angle, its raster index is reset to zero, and the sizes are recomputed at
            // the current zoom.
            val touchHandler = tarotTouchHandler
            val zoomLevel = touchHandler.zoomLevel
            val spreadController = touchHandler.touchController
            val cardSpreadController = spreadController.spreadOperator
            val spread = cardSpreadController.spread
            return spread?.copy(deck = deck)?.also {
                cardSpreadController.spread = it
                cardSpreadController.gestureDetector.rasterMode = deck.cardRasterMode
                cardSpreadController.gestureDetector.gradientRange = deck.cardRasterAngle
                cardSpreadController.gestureDetector.lastRasterIndex = 0
                cardSpreadController.computeSpreadSize(it, zoomLevel, deck.aspectRatio, deck.shadowRadiusRatio, deck.shadowWidthRatio)
                cardSpreadController.spreadSize?.let { loadState ->
                    val cardViewManager = cardSpreadController.cardViewManager
                    val newDeck = it.deck
                    val cardSize = loadState.cardSize
                    val maxCardSize = loadState.maxCardSize
                    // Each card view is rebound to the first card in the new deck with the same
                    // name. Views with no match keep their old card. This does a linear search of
                    // the deck for each view.
                    for ((name, cardView) in cardViewManager.cardViewsByName) {
                        val card = newDeck.cards.firstOrNull { card -> card.name == name }
                        if (card != null) {
                            cardView.state.card = card
                        }
                    }
                    // Only flipped drawn cards get a new face. For example, three drawn cards with
                    // two flipped means two loads.
                    for (cardView in cardViewManager.drawnViews) {
                        val state = cardView.state
                        if (state.flipped) {
                            // runBlocking makes the calling thread wait until each face task
                            // finishes. A null result from the task makes the !! throw
                            // NullPointerException.
                            cardView.onReloadCardFace(runBlocking {
                                LoadStateCardFaceTask(cardViewManager, state, newDeck, cardSize, maxCardSize)()
                            }!!)
                        }
                    }
                }
            }
        }
    }

    /**
     * 各类View的配置
     * @property cardViewClass Class<out ICardView<out View>>
     * @property tableclothViewClass Class<out ITableclothView<out View>>
     * @property cardPositionViewClass Class<out IPositionView<out View>>
     * @property moonPositionViewClass Class<out IPositionView<out View>>
     * @property flipPromptViewClass Class<out IFlipPromptView<out View>>
     * @property coinViewClass Class<out ICoinView<out View>>
     */
    data class Config(
        val resourcesLoader: ResourcesLoader,
        val soundEffectHandler: SoundEffectHandler,
        val defaultOperationStyle: OperationStyle = PileStyle(),
        val cardViewClass: Class<out ICardView<out View>> = CardView::class.java,
        val tableclothViewClass: Class<out ITableclothView<out View>> = TableclothView::class.java,
        val cardPositionViewClass: Class<out IPositionView<out View>> = PositionView::class.java,
        val moonPositionViewClass: Class<out IPositionView<out View>> = PositionView::class.java,
        val flipPromptViewClass: Class<out IFlipPromptView<out View>> = FlipPromptView::class.java,
        val coinViewClass: Class<out ICoinView<out View>> = CoinView::class.java
    )

    /**
     * 牌阵视图事件监听器.
     */
    interface OnTarotListener {

        /**
         * 发牌完成事件.
         *
         * @param deckSpread 当前牌阵
         */
        fun onShuffleEnd(deckView: TarotView, deckSpread: Spread)

        /**
         * 收牌完成事件.
         */
        fun onCollectEnd()

        /**
         * 抽中牌事件.
         *
         * @param cardView 选中牌位置视图
         */
        fun onCardDrew(deckView: TarotView, cardView: ICardView<out View>)

        /**
         * 翻转卡牌事件.
         *
         * @param cardView 翻转牌位置视图
         */
        fun onCardFlipped(deckView: TarotView, cardView: ICardView<out View>)

        /**
         * 整牌区翻面完成.
         */
        fun onSpreadAllCardFlipped(deckView: TarotView)

        /**
         * 选择牌位置事件.
         *
         * @param cardView 选择牌位置视图
         */
        fun onCardSingleTap(deckView: TarotView, cardView: ICardView<out View>)

        /**
         * 选择硬币事件.
         *
         * @param cardView 选择硬币位置视图
         */
        fun onCoinSingleTap(deckView: TarotView, cardView: ICoinView<out View>)

        /**
         * 双击牌位置事件.
         *
         * @param cardView 选择牌位置视图
         */
        fun onCardDoubleTap(deckView: TarotView, cardView: ICardView<out View>)

        /**
         * 双击硬币事件.
         *
         * @param cardView 选择硬币位置视图
         */
        fun onCoinDoubleTap(deckView: TarotView, cardView: ICoinView<out View>)

        /**
         * 长按牌位置事件.
         *
         * @param cardView 选择牌位置视图
         */
        fun onCardLongPress(deckView: TarotView, cardView: ICardView<out View>)

        /**
         * 桌面双击事件.
         */
        fun onDesktopDoubleTap(deckView: TarotView)

        /**
         * 桌面长按事件.
         */
        fun onDesktopLongPress(deckView: TarotView)
    }
}
