/*
 * Deferred action for a card the controller may give a GIF effect. With such an effect it builds
 * an effect view matched to the card, links it to the card, caches it and adds it to the effect
 * layer, then starts playback. The callback runs afterwards in every case.
 */
package app.tarot.spread

import android.view.View

import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.view.tarot.CardEffect
import com.ixdarix.lib.tarot.widget.GifCardEffectView

internal class AttachEffectThenCallback(
    val owner: CardSpreadController,
    val cardView: ICardView<out View>,
    val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        owner.cardEffect?.let {
            owner.effectLayer.apply {
                // Only Gif effects get a view; any other effect type is skipped without error.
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

        // This runs even with no effect or a non-Gif effect, so whatever waits on the callback
        // always proceeds.
        callback()
    }
}
