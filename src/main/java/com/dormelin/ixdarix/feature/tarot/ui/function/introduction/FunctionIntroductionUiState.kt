/*
 * Immutable screen snapshot: starts needing a load and holds introduction text, prices, a server
 * failure state and a local-error flag.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.introduction

import com.dormelin.ixdarix.core.data.model.FailureState
import com.dormelin.ixdarix.core.model.tarot.TarotFunctionPrices

data class FunctionIntroductionUiState(
    val needLoad: Boolean = true,
    val loading: Boolean = false,
    val introduction: String? = null,
    val prices: TarotFunctionPrices? = null,
    val failureState: FailureState? = null,
    val isLocalError: Boolean = false
)
