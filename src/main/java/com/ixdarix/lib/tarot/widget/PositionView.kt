/*
 * Makes a TextView its own position marker. The marker drawable becomes its background and
 * stretches to the view's size, and the hint is drawn as centred white 12 sp text.
 * onPrepareShowLocation turns a position's fractions into the top-left point that PositionLayout
 * applies as translation. For example, x 0.5 and y 0.25 on a 1000 x 1600 area with a 200 x 300
 * card give (400, 250), which is the centre (500, 400) minus half the card.
 */
package com.ixdarix.lib.tarot.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.ixdarix.lib.tarot.view.IPositionView
import com.ixdarix.lib.tarot.view.tarot.AvailableSize
import com.ixdarix.lib.tarot.view.tarot.CardSize
import com.ixdarix.lib.tarot.view.tarot.IPosition
import com.ixdarix.lib.tarot.widget.PositionLayout.LayoutParams as PositionLayoutParams

/**
 * Default position marker: the position image as background, the position's hint centred on it.
 */
class PositionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr), IPositionView<PositionView> {

    override val positionView: PositionView
        get() = this

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        textSize = 12f
    }

    /**
     * Sized to the whole card, so the marker covers the same area as the card placed on it,
     * matching the card-centred point from onPrepareShowLocation.
     */
    override fun onCreateLayoutParams(cardWidth: Int, cardHeight: Int): PositionLayoutParams =
        PositionLayoutParams(cardWidth, cardHeight)

    override fun show(drawable: Drawable, text: String?) {
        // Assigning a null text clears any earlier hint.
        background = drawable
        this.text = text
    }

    /**
     * The card centre lands on the position's fractions of the available area; the returned point
     * is the marker's top-left corner.
     */
    override fun onPrepareShowLocation(
        position: IPosition,
        cardSize: CardSize,
        availableSize: AvailableSize
    ): PointF = PointF(
        position.x * availableSize.width - cardSize.width / 2f,
        position.y * availableSize.height - cardSize.height / 2f
    )
}
