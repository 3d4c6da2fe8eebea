/*
 * Straightens a card being drawn from a fan. It turns the card's tilted on-screen location into
 * plain translation values and records them, with a flag, in the card's fan position state. It
 * then applies the target position's rotation, centres the pivot, brings the card to the front and
 * starts the move to the spread position. A FanShowCallback built from the same arguments is
 * handed in as the move's continuation.
 */
package com.ixdarix.lib.tarot.view.operation

import android.view.View
import app.tarot.spread.FanShowCallback
import app.tarot.spread.FanDrawNoOp
import app.tarot.spread.TarotSpreadController
import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.view.tarot.IPosition
import com.ixdarix.lib.tarot.view.tarot.SelectedCard
import kotlin.math.sin

internal class DrawStraightenAction(
    private val cardView: ICardView<out View>,
    private val style: FanStyle,
    private val operation: TarotSpreadController,
    private val position: IPosition,
    private val deckCardViews: List<ICardView<out View>>,
    private val selectedCards: MutableList<SelectedCard>,
    private val drawEnd: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        val size = style.spreadOperator.requireSpreadSize()
        val v = cardView.cardView
        // Normalizes the view's rotation.
        val rotationOrigin = OperationStyle.normalizeRotation(v.rotation)
        // Computes angle in a normalized turn.
        var angle = rotationOrigin % 360
        // Correct location before straighten.
        val correct = angle > 270
        // Angles above 270 are mirrored to 360 minus the angle, so 300 becomes 60; these cards
        // keep their window x unchanged, and the sine is not used for them.
        if (correct) {
            angle = 360 - angle
        }
        val angleRadians = Math.toRadians(angle.toDouble())
        val sin = sin(angleRadians)
        val state = cardView.obtainStylePositionState(FanStyle.FanPositionState::class.java)
        val location = IntArray(2)
        v.getLocationInWindow(location)
        // For other angles the window x is moved left by sine times view height; for example, 30
        // degrees and a height of 200 gives a shift of 100 pixels.
        val localX = if (correct) {
            location[0].toFloat()
        } else {
            (location[0] - sin * v.height).toFloat()
        }
        val localY = location[1].toFloat()
        state.also {
            it.drawStraightenX = localX
            it.drawStraightenY = localY
            it.drawStraighten = true
        }
        v.translationX = localX
        v.translationY = localY
        v.rotation = position.rotation
        // The pivot is set to the card's centre from the spread size, so later rotation and
        // scaling during the move turn about the middle of the card.
        v.pivotX = size.cardWidth / 2f
        v.pivotY = size.cardHeight / 2f
        operation.bringCardToFront(cardView)
        style.moveCardToPosition(cardView, position,
            FanShowCallback(style, operation, position, deckCardViews, selectedCards, drawEnd), FanDrawNoOp)
    }
}
