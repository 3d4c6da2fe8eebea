/*
 * Immutable screen snapshot holding load flags, the loaded introduction and optional error text.
 */
package uistate

import com.dormelin.ixdarix.core.model.tarot.TarotCardIntroduction

data class DecisionCoinIntroductionUiState(
    val isReady: Boolean = false,
    val isLoading: Boolean = false,
    val introduction: TarotCardIntroduction? = null,
    val errorMessage: String? = null,
)
