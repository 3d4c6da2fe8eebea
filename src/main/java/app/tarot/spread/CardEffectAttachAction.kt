/*
 * When the manager holds a Gif card effect, this creates a GifCardEffectView for the card and
 * links it both ways. It caches the view under the card view in the effect layer, adds it to that
 * layer and starts it, looping as the effect says. Any other or null effect adds nothing, and
 * onDone runs in every case.
 */
package app.tarot.spread

import android.view.View

import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.view.tarot.CardEffect
import com.ixdarix.lib.tarot.widget.GifCardEffectView

class CardEffectAttachAction(
    private val cardViewManager: CardSpreadController,
    private val cardView: ICardView<out View>,
    private val onDone: NextClickCheck,
) : () -> Unit {
    override fun invoke() {
        cardViewManager.apply {
            cardEffect?.let { effect ->
                effectLayer.let { state ->
                    when (effect) {
                        is CardEffect.Gif -> {
                            GifCardEffectView(state.context).apply {
                                // Inside apply this sets the new view's cardEffect, not the
                                // manager's.
                                cardEffect = effect
                                updateWithCardView(cardView)
                                cardView.attachCardEffectView(this)
                                state.cache.put(
                                    cardView,
                                    this
                                )
                                state.layout.addView(this)
                                tryPlayCardEffect(effect.isLoop)
                            }
                        }
                    }
                }
            }
        }
        onDone.invoke()
    }
}
