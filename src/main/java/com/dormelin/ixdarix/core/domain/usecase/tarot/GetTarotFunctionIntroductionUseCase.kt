/*
 * Fetches the tarot deck for the given function id from the repository and wraps the result with
 * asDataState.
 */
package com.dormelin.ixdarix.core.domain.usecase.tarot

import com.dormelin.ixdarix.core.data.asDataState
import com.dormelin.ixdarix.core.data.repository.TarotRepository

class GetTarotFunctionIntroductionUseCase(
    private val tarotRepository: TarotRepository,
) {

    fun getIntroduction(functionId: String) =
        tarotRepository.getDeck(functionId).asDataState()
}
