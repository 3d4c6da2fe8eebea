/*
 * View model that holds the rule screen state and never changes it. Its initial state comes from
 * Hilt assisted injection.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.rule

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class DivinerApplyRuleViewModel @AssistedInject constructor(
    @Assisted private val uiState: DivinerApplyRuleUiState
) : MavericksViewModel<DivinerApplyRuleUiState>(uiState) {

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<DivinerApplyRuleViewModel, DivinerApplyRuleUiState>

    /**
     * Delegating the companion to HiltMavericksViewModelFactory lets fragmentViewModel create this
     * class through the assisted Factory, which supplies the initial state.
     */
    companion object : MavericksViewModelFactory<DivinerApplyRuleViewModel, DivinerApplyRuleUiState> by HiltMavericksViewModelFactory(
        DivinerApplyRuleViewModel::class.java
    )
}
