/*
 * Holds the download state for the deck dialog and runs the download. The state starts as Pending
 * and then mirrors each state emitted by the download use case, and the dialog observes it.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.download

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDeckWithExtras
import com.dormelin.ixdarix.core.domain.usecase.tarot.DownloadTarotDeckUseCase
import com.dormelin.ixdarix.core.model.skin.TarotDeckSkins
import com.dormelin.ixdarix.core.network.model.DownloadState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
internal class DeckDownloadViewModel @Inject constructor(
    private val downloadTarotDeckUseCase: DownloadTarotDeckUseCase
) : ViewModel() {
    private val mutableState = MutableStateFlow<DownloadState>(DownloadState.Pending)

    val state: StateFlow<DownloadState> = mutableState

    /**
     * The download runs in viewModelScope, so it continues while the dialog is recreated and is
     * cancelled when the view model is cleared. Each call starts a separate collection.
     */
    fun downloadDeck(deckWithExtras: TarotDeckWithExtras, deckSkins: TarotDeckSkins, fragment: Fragment) {
        viewModelScope.launch {
            downloadTarotDeckUseCase(deckWithExtras, deckSkins, fragment)
                .onEach { state -> mutableState.emit(state) }
                .collect()
        }
    }
}
