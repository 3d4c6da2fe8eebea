/*
 * Builds a spread for the selected layout and passes it to the view model's shuffle. It narrows
 * the current deck to the cards the spread allows, then obtains a tarot or Lenormand spread using
 * the user's reversed-card setting. It renames that spread to the selected spread's name and
 * records the spread and card-back theme on the view model before shuffling.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.type

import androidx.fragment.app.FragmentActivity
import com.ixdarix.lib.tarot.spread.lenormand.LenormandSpread
import com.ixdarix.lib.tarot.spread.tarot.TarotSpread
import com.ixdarix.lib.tarot.view.tarot.CardGroup
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.feature.tarot.ui.deck.DeckSelectedCard
import com.dormelin.ixdarix.feature.tarot.ui.spread.SelectedSpread
import com.dormelin.ixdarix.feature.tarot.ui.spread.SpreadMapping

internal class SpreadShuffler(
    private val spread: SelectedSpread,
    private val model: TarotTypeViewModel,
    private val activity: FragmentActivity,
) {

    suspend fun shuffle() {
        val tarotSpread = spread.spread.toTarotSpread()
        val spreadDeckAvailableCardNames = spread.spread.spreadDeckAvailableCardNames
        val themeCard = spread.themeCard
        // The deck, its entity and its card group id all come from one call and are all forwarded
        // to shuffle.
        val (usingDeck, deckEntity, cardGroupId) = model.getUsingDeck(true)
        // Keep only the cards the spread allows, dropping groups left empty
        val deck = if (spreadDeckAvailableCardNames.isNotEmpty()) {
            val cardGroups = ArrayList<CardGroup>()
            for (group in usingDeck.cardGroups) {
                val cardNames = ArrayList<String>()
                for (cardName in group.cardNames) {
                    if (spreadDeckAvailableCardNames.contains(cardName)) {
                        cardNames.add(cardName)
                    }
                }
                if (cardNames.isNotEmpty()) {
                    cardGroups.add(group.copy(cardNames = cardNames))
                }
            }
            usingDeck.copy(cardGroups = cardGroups)
        } else {
            usingDeck
        }

        val isReversedEnabled = model.userTarotPreferences.isReversedEnabled(model.tarotType)
        val rawSpread = when (model.tarotType) {
            TarotType.TAROT -> {
                TarotSpread.obtain(
                    model.context,
                    SpreadMapping.toTarotName(tarotSpread),
                    deck,
                    isReversedEnabled,
                    tarotSpread.id,
                )
            }

            TarotType.LENORMAND -> {
                LenormandSpread.obtain(
                    model.context,
                    SpreadMapping.toLenormandName(tarotSpread),
                    deck,
                    isReversedEnabled,
                    tarotSpread.id,
                )
            }

            // Oracle decks are not handled here: the method returns before the view model's
            // spread, theme or shuffle are touched.
            TarotType.ORACLE -> return
        }
        val tarotSpreadWithTheme = rawSpread.copy(name = tarotSpread.name)

        model.tarotSpread = tarotSpread
        // A theme card, if present, becomes the single card to show at 0f; without one,
        // cardsToShow is null.
        val liftedCards = themeCard?.let { listOf(DeckSelectedCard(it.key, 0f)) }
        model.cardBackTheme.set(themeCard)
        model.shuffle(
            fragmentActivity = activity,
            spread = tarotSpreadWithTheme,
            tarotDeckWithCardsEntity = deckEntity,
            cardGroupId = cardGroupId,
            cardsToShow = liftedCards,
        )
    }

}
