/*
 * Exposes the repository's tarot function prices, wrapped with asDataState, through a single call
 * that takes no arguments.
 */
package com.dormelin.ixdarix.core.domain.usecase.tarot

import com.dormelin.ixdarix.core.data.asDataState
import com.dormelin.ixdarix.core.data.repository.TarotRepository

class GetTarotFunctionPricesUseCase(
    private val tarotRepository: TarotRepository,
) {

    fun getPrices() =
        tarotRepository.getFunctionPrices().asDataState()
}
