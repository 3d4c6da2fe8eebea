/*
 * Joins three repository streams for one deck into a single stream of TarotDeckWithExtras: the
 * deck, its coins details and its skins. combine emits again whenever any source emits, using the
 * latest value of each. A combined Success needs all three sources in Success. Otherwise the deck
 * state decides the result first, then the coins state, then the skins state, each passed through
 * normalizeState. For default decks, the cards are replaced with those stored locally.
 */
package com.dormelin.ixdarix.core.domain.usecase.tarot

import com.dormelin.ixdarix.core.data.asDataState
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.normalizeState
import com.dormelin.ixdarix.core.data.repository.SkinRepository
import com.dormelin.ixdarix.core.data.repository.TarotRepository
import com.dormelin.ixdarix.core.data.source.local.LocalTarotDataSource
import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDeckWithExtras
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences
import com.dormelin.ixdarix.core.model.skin.TarotDeckSkins
import com.dormelin.ixdarix.core.model.tarot.TarotDeck
import com.dormelin.ixdarix.core.model.tarot.TarotDeckCoinsDetails
import com.dormelin.ixdarix.core.model.tarot.TarotType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetTarotDeckWithExtrasUseCase(
    private val tarotRepository: TarotRepository,
    private val skinRepository: SkinRepository,
    private val userTarotPreferences: UserTarotPreferences,
    private val localTarotDataSource: LocalTarotDataSource,
) {
    /**
     * combine produces nothing until each of the three flows has emitted at least once.
     */
    operator fun invoke(
        tarotType: TarotType,
        deckId: String,
    ): Flow<DataState<TarotDeckWithExtras>> = combine(
        tarotRepository.getDeck(deckId).asDataState(),
        tarotRepository.getCoinsDetails(deckId).asDataState(),
        skinRepository.getDeckSkins(deckId).asDataState(),
    ) { deckState, coinsState, skinsState ->
        @Suppress("UNCHECKED_CAST")
        if (deckState !is DataState.Success) return@combine deckState.normalizeState() as DataState<TarotDeckWithExtras>

        // Reached only when the deck state is Success; map still checks the two extras.
        map(
            tarotType = tarotType,
            deckId = deckId,
            success = deckState,
            coinsState = coinsState,
            skinsState = skinsState,
        )
    }

    private suspend fun map(
        tarotType: TarotType,
        deckId: String,
        success: DataState.Success<TarotDeck>,
        coinsState: DataState<TarotDeckCoinsDetails>,
        skinsState: DataState<TarotDeckSkins>,
    ): DataState<TarotDeckWithExtras> {
        // A Success whose deck is null throws instead of producing a state.
        var deck = success.data ?: throw NullPointerException("Deck is null")
        // Both extras must be Success before a combined result is built; the first that is not
        // gives the state.
        if (coinsState !is DataState.Success || skinsState !is DataState.Success) {
            @Suppress("UNCHECKED_CAST")
            return (if (coinsState !is DataState.Success) coinsState else skinsState).normalizeState() as DataState<TarotDeckWithExtras>
        }

        // Default decks take their cards from local storage.
        if (userTarotPreferences.isDefaultDeck(tarotType, deckId) ) {
            // isDefaultDeck is checked on every emission, so each combined result for a default
            // deck carries the locally stored cards.
            deck = deck.copy(cards = localTarotDataSource.getDefaultDeckCards(tarotType))
        }

        return DataState.Success(
            data = TarotDeckWithExtras(
                deck = deck,
                coinsDetails = coinsState.data ?: TarotDeckCoinsDetails(),
                deckSkins = skinsState.data ?: TarotDeckSkins(),
            )
        )
    }
}
