/*
 * Contract for the view that shows one card. It builds layout params from a card size, sets the
 * back and face drawables, flips, resets, and reacts to raster frame and alpha changes. Its State
 * holds per-card data: the card, whether it is flipped and its spread position, plus one cached
 * style position state per class.
 */
package com.ixdarix.lib.tarot.view

import android.graphics.drawable.Drawable
import android.view.View
import com.ixdarix.lib.tarot.view.tarot.Card
import com.ixdarix.lib.tarot.view.tarot.CardSize
import com.ixdarix.lib.tarot.view.tarot.IPosition
import soldalix.BaseStylePositionState
import com.ixdarix.lib.tarot.widget.ContainerLayout.LayoutParams as CardLayoutParams

interface ICardView<T: View> {
    val cardView: T
    val state: State
    val cardEffectView: ICardEffectView?

    fun onCreateLayoutParams(cardSize: CardSize) : CardLayoutParams

    fun setCardBack(drawable: Drawable, backTransformer: Transformer<Drawable>)

    fun onReloadCardFace(drawable: Drawable)

    fun onFlip(drawable: Drawable, enabled: Boolean, onFlipEnd: () -> Unit)

    fun onReset()

    fun onRasterFrameChanged(frame: Int)

    fun setLockingDrawable(drawable: Drawable?)

    fun onRasterAlphaChanged(rasterAlpha: Int)

    fun setIndicatorDrawable(drawable: Drawable?)

    fun onRotateCardWithoutSpreadByLongPress()

    fun attachCardEffectView(cardEffectView: ICardEffectView)

    fun <T: BaseStylePositionState> obtainStylePositionState(clazz: Class<T>) : T

    class State {
        /**
         * The first request for a class creates an instance through its no-argument constructor
         * and stores it. Later requests return that same object, so each class has at most one
         * state per State instance.
         */
        internal fun <T: BaseStylePositionState> positionState(clazz: Class<T>) : T {
            if (positionStates.containsKey(clazz)) {
                return positionStates[clazz] as T
            }
            val state = clazz.newInstance() as T
            positionStates[clazz] = state
            return state
        }

        private val positionStates = mutableMapOf<Class<*>, BaseStylePositionState>()
        var card : Card? = null
        var flipped = false
        //todo 是否需要span，翻转是否需要定义为冲突性的
        var positionInSpread : IPosition? = null

    }
}
