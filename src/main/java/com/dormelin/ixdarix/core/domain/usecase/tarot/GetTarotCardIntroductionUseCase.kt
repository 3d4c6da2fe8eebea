/*
 * Exposes the introduction for one card name in one deck as the repository's flow, converted with
 * asDataState.
 */
package com.dormelin.ixdarix.core.domain.usecase.tarot

import com.dormelin.ixdarix.core.data.asDataState
import com.dormelin.ixdarix.core.data.repository.TarotRepository

class GetTarotCardIntroductionUseCase(
    private val tarotRepository: TarotRepository,
) {
    fun getTarotCardIntroduction(cardName: String, deckId: String) =
        tarotRepository.getCardIntroduction(cardName, deckId).asDataState()
}
