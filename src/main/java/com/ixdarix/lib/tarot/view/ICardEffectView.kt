/*
 * Contract for a view that shows a card effect, syncs it with a card view and may play it.
 */
package com.ixdarix.lib.tarot.view

import android.view.View
import com.ixdarix.lib.tarot.view.tarot.CardEffect

interface ICardEffectView {
    val cardEffectView: View

    fun setCardEffect(cardEffect: CardEffect)

    fun updateWithCardView(cardView: ICardView<*>)

    fun tryPlayCardEffect(following: Boolean)
}
