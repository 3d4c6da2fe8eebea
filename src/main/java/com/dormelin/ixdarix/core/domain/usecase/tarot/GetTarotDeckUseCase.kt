/*
 * Returns the repository's flow for one deck id, converted with asDataState, with no further
 * mapping.
 */
package com.dormelin.ixdarix.core.domain.usecase.tarot

import com.dormelin.ixdarix.core.data.asDataState
import com.dormelin.ixdarix.core.data.repository.TarotRepository

class GetTarotDeckUseCase(
    private val tarotRepository: TarotRepository,
) {
    fun getDeck(deckId: String) = tarotRepository.getDeck(deckId).asDataState()
}
