/*
 * Holds the web screen state and changes only the back-navigation flag and the title through
 * setState. When Mavericks creates the view model, Hilt assisted injection supplies its initial
 * state.
 */
package com.dormelin.ixdarix.feature.web.ui.web

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class WebViewModel @AssistedInject constructor(@Assisted private val uiState: WebUiState) :
    MavericksViewModel<WebUiState>(uiState) {

    /**
     * Each setter queues a copy of the current state with one field replaced and keeps the other
     * fields unchanged.
     */
    fun setCanGoBack(canGoBack: Boolean) = setState { copy(isCanGoBack = canGoBack) }
    fun setTitle(title: String?) = setState { copy(title = title) }

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<WebViewModel, WebUiState>

    companion object : MavericksViewModelFactory<WebViewModel, WebUiState> by HiltMavericksViewModelFactory(WebViewModel::class.java)
}
