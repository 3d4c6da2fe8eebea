/*
 * Action that lays out the pile's selected cards instantly, with no end callback. otherCards is
 * first copied into a new mutable list, so the style's changes to that list never reach the
 * caller's list.
 */
package app.tarot.spread

import com.ixdarix.lib.tarot.view.tarot.SelectedCard

import android.view.View

import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.view.operation.PileStyle

internal class PileDrawAction(
    val style: PileStyle,
    val cards: List<ICardView<out View>>,
    val otherCards: List<SelectedCard>
) : () -> Unit {
    override fun invoke() {
        style.drawSelectedCard(
            cards,
            otherCards.toMutableList(),
            instant = true,
            onEnd = NoOpAction
        )
    }
}
