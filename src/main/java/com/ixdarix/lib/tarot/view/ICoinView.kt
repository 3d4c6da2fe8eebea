/*
 * Contract for a view that flips a coin: start takes the coin, a front drawable, offsets and an
 * onCoinFlipped callback, and State records the coin and a flipped flag.
 */
package com.ixdarix.lib.tarot.view

import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import com.ixdarix.lib.tarot.view.tarot.Coin

interface ICoinView<T : View> {
    val coinView: T
    val state: State

    fun start(coin: Coin, front: Drawable?, offsetZ: Float, offset: PointF, onCoinFlipped: () -> Unit)
    fun setCoinBack(back: Drawable?, backTransformer: Transformer<Drawable>?)

    class State {
        var coin : Coin? = null //todo span support
        var flipped = false
    }
}
