/*
 * Drives the card introduction screen through one StateFlow of UiState. loadIntroduction marks the
 * state as loading and collects the introduction use case's DataState stream in viewModelScope. On
 * success it loads the card face through the injected ImageLoader before publishing the text and
 * the picture together. loadJob ensures only one load runs at a time.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.card.introduction

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences
import com.dormelin.ixdarix.core.domain.usecase.tarot.GetTarotCardIntroductionUseCase
import com.dormelin.ixdarix.core.model.tarot.TarotCard
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.network.image.ImageLoader
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Loads a card's introduction and its large face picture for the card introduction screen.
 */
@HiltViewModel
class CardIntroductionViewModel @Inject constructor(
    private val userTarotPreferences: UserTarotPreferences,
    private val getTarotCardIntroductionUseCase: GetTarotCardIntroductionUseCase,
) : ViewModel() {

    /**
     * Field-injected rather than passed to the constructor; it is read only in the success branch,
     * well after construction.
     */
    @Inject
    lateinit var imageLoader: ImageLoader

    private val mutableState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableState.asStateFlow()

    /**
     * Kept so the next loadIntroduction can cancel this collection before starting its own.
     */
    private var loadJob: Job? = null

    /**
     * A new load cancels the one in flight. The card face is fetched only once the introduction
     * arrived; a failure keeps the last introduction out and carries the failure state.
     */
    fun loadIntroduction(fragment: Fragment, tarotType: TarotType, card: TarotCard) {
        loadJob?.cancel()
        // isNeedLoad turns false at once, so a fresh state's request for a load is answered only
        // once, and any earlier failure is cleared.
        mutableState.update { it.copy(isNeedLoad = false, isLoading = true, failureState = null) }
        loadJob = viewModelScope.launch {
            // The collection stays active for every emission, so a later Success or Failure
            // updates the state again until the job is cancelled.
            getTarotCardIntroductionUseCase.getTarotCardIntroduction(card.name, card.deckId)
                .collect { state ->
                    when (state) {
                        // These change nothing because isLoading was already set to true before
                        // launch.
                        DataState.None, DataState.Loading -> Unit
                        is DataState.Success -> {
                            // Uses the large image, or the small one when the large URL is empty.
                            // The call suspends inside the coroutine, so the state is not updated
                            // until the picture is fetched, and the fragment is held until then.
                            val drawable = imageLoader.get(
                                fragment,
                                card.largeImageUrl.ifEmpty { card.smallImageUrl },
                            )
                            // Introduction and drawable are published in one update, so the screen
                            // never shows one without the other.
                            mutableState.update {
                                it.copy(
                                    isLoading = false,
                                    introduction = state.data,
                                    cardFaceDrawable = drawable,
                                )
                            }
                        }
                        is DataState.Failure -> mutableState.update {
                            // The copy leaves introduction and cardFaceDrawable as they were; only
                            // isLoading and failureState change.
                            it.copy(isLoading = false, failureState = state.state)
                        }
                    }
                }
        }
    }
}
