/*
 * Turns the repository's stream of decks and DC function state for one tarot type into a stream of
 * deck lists. Each Success emission goes through mapResult. mapResult first records whether the
 * type's DC function is unlocked, then gives default decks their built-in card back. Other states
 * pass on unchanged, and all of this upstream work runs on the IO dispatcher.
 */
package com.dormelin.ixdarix.core.domain.usecase.tarot

import com.dormelin.ixdarix.core.data.asDataState
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.repository.TarotRepository
import com.dormelin.ixdarix.core.domain.model.DefaultSkinConfigs
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences
import com.dormelin.ixdarix.core.domain.usecase.tarot.preferences.UpdateTarotFunctionUnlockStateUseCase
import com.dormelin.ixdarix.core.model.tarot.TarotDeckWithoutCards
import com.dormelin.ixdarix.core.model.tarot.TarotDecksAndDcFunctionState
import com.dormelin.ixdarix.core.model.tarot.TarotFunction
import com.dormelin.ixdarix.core.model.tarot.TarotType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetTarotDeckListUseCase(
    private val tarotRepository: TarotRepository,
    private val updateTarotFunctionUnlockStateUseCase: UpdateTarotFunctionUnlockStateUseCase,
    private val userTarotPreferences: UserTarotPreferences,
    private val defaultSkinConfigs: DefaultSkinConfigs,
) {
    /**
     * None, Loading and Failure are re-emitted as they are, so the element type changes only on
     * Success.
     */
    operator fun invoke(
        tarotType: TarotType,
    ): Flow<DataState<List<TarotDeckWithoutCards>>> = tarotRepository.getDecksAndDcFunctionState(tarotType)
        .asDataState()
        .map { state ->
            when (state) {
                DataState.None -> DataState.None
                DataState.Loading -> DataState.Loading
                is DataState.Success -> mapResult(tarotType, state.data)
                is DataState.Failure -> state
            }
        }
        .flowOn(Dispatchers.IO)

    private suspend fun mapResult(
        tarotType: TarotType,
        state: TarotDecksAndDcFunctionState?,
    ): DataState<List<TarotDeckWithoutCards>> {
        // A Success with null data does not become a Failure, and the exception travels through
        // the flow to its collector.
        if (state == null) throw NullPointerException("data is null")
        // ORACLE has no DC function, so its unlock update is skipped and only its deck list is
        // mapped.
        val function = when (tarotType) {
            TarotType.TAROT -> TarotFunction.TAROT_DC
            TarotType.LENORMAND -> TarotFunction.LENORMAND_DC
            TarotType.ORACLE -> null
        }
        // Runs on each Success emission, before any deck is mapped.
        function?.let { updateTarotFunctionUnlockStateUseCase.updateUnlockState(it, state.dcFunctionUnlocked) }
        val decks = state.decks.map { cards ->
            // Default decks show the built-in card back of their type.
            if (userTarotPreferences.isDefaultDeck(tarotType, cards.id)) {
                val cardBackUri = when (tarotType) {
                    TarotType.TAROT -> defaultSkinConfigs.tarotCardBackUri
                    TarotType.LENORMAND -> defaultSkinConfigs.lenormandCardBackUri
                    TarotType.ORACLE -> defaultSkinConfigs.oracleCardBackUri
                }.toString()
                // copy keeps every other deck field and swaps only the URL; for example, a default
                // TAROT deck gets tarotCardBackUri as a string.
                cards.copy(cardBackImageUrl = cardBackUri)
            } else {
                cards
            }
        }
        return DataState.Success(decks)
    }
}
