/*
 * Attaches a GIF card effect, when the controller has one, to the given card view and has no
 * continuation. The effect view is matched to the card, linked to it, cached by card view, added
 * to the effect layer and played.
 */
package app.tarot.spread

import android.view.View

import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.view.tarot.CardEffect
import com.ixdarix.lib.tarot.widget.GifCardEffectView

internal class AttachGifEffectAction(val owner: CardSpreadController, val cardView: ICardView<out View>) :(() -> Unit) {
    override fun invoke() {

        owner.cardEffect?.let {
            owner.effectLayer.apply {
                // A null effect or a non-Gif effect leaves the effect layer and cache unchanged.
                if (it is CardEffect.Gif) {
                    GifCardEffectView(context).let { view ->
                        view.cardEffect = it
                        view.updateWithCardView(cardView)
                        cardView.attachCardEffectView(view)
                        cache[cardView] = view
                        layout.addView(view)
                        view.tryPlayCardEffect(it.isLoop)
                    }
                }
            }
        }
    }
}
