/*
 * At animation end, reads the next position from the record behind style.spreadOperator and calls
 * onEnd with the card view and whether that position's group differs from this one; a missing next
 * position compares as null. onComplete runs last.
 */
package app.tarot.spread

import android.view.View

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.view.operation.OperationStyle
import com.ixdarix.lib.tarot.view.tarot.IPosition

class FlipAnimationEndListener(
    private val onEnd: (ICardView<out View>, Boolean) -> Unit,
    private val cardView: ICardView<out View>,
    private val style: OperationStyle,
    private val position: IPosition,
    private val onComplete: () -> Unit,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val spreadController = style.spreadOperator
        val next = spreadController.operationRecord!!.nextPosition()
        onEnd(
            cardView, next?.cardGroupId != position.cardGroupId
        )
        onComplete()
    }
}
