/*
 * Contract for a view that marks a spread position: it builds PositionLayout params from the
 * card's width and height, shows a drawable with optional text, and returns a display point from
 * the position, card size and available size.
 */
package com.ixdarix.lib.tarot.view

import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import com.ixdarix.lib.tarot.view.tarot.AvailableSize
import com.ixdarix.lib.tarot.view.tarot.CardSize
import com.ixdarix.lib.tarot.view.tarot.IPosition
import com.ixdarix.lib.tarot.widget.PositionLayout.LayoutParams as PositionLayoutParams

interface IPositionView<T: View> {
    val positionView: T

    fun onCreateLayoutParams(cardWidth: Int, cardHeight: Int) : PositionLayoutParams
    fun show(drawable: Drawable, text: String?)
    fun onPrepareShowLocation(position: IPosition,  cardSize: CardSize, availableSize: AvailableSize): PointF
}
