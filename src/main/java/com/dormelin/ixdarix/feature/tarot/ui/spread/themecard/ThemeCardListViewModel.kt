/*
 * Loads the theme cards for one tarot type and deck and publishes them as a single UI state. A
 * load reads the user's options for the deck, asks the repository for the list, wraps the results
 * as data states with retry, and puts Loading first. Each state then updates the shared state
 * flow. On success each theme is paired with the face image of the same-named card in the user's
 * current deck. Failures become an error message. A new load cancels the one before it.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.themecard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormelin.ixdarix.core.data.asDataState
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.model.FailureState
import com.dormelin.ixdarix.core.data.provider.AccountProvider
import com.dormelin.ixdarix.core.data.repository.TarotRepository
import com.dormelin.ixdarix.core.data.source.local.LocalTarotDcFunctionOptionsDataSource
import com.dormelin.ixdarix.core.domain.manager.TarotDcFunctionOptionsManager
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.network.withRetry
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

@HiltViewModel
class ThemeCardListViewModel @Inject constructor(
    private val accountProvider: AccountProvider,
    private val tarotRepository: TarotRepository,
    private val localTarotDcFunctionOptionsDataSource: LocalTarotDcFunctionOptionsDataSource,
    private val userTarotPreferences: UserTarotPreferences
) : ViewModel() {

    /**
     * Holds the running load so the next call can cancel it, and only the latest request writes to
     * the state.
     */
    private var loadJob: Job? = null

    /**
     * Starts with needLoad true so the screen knows to trigger the first load. The first Loading
     * state clears it.
     */
    private val mutableUiState = MutableStateFlow(ThemeCardListUiState(needLoad = true))
    val uiState: StateFlow<ThemeCardListUiState> = mutableUiState.asStateFlow()

    /**
     * Turns a failure into an error text and ends loading. BalanceInsufficient and InvalidToken
     * leave the UI state untouched. For example, code 404 with message "Not found" gives "[404]Not
     * found". An exception with no message gives the text "null".
     */
    private fun applyFailure(state: FailureState) {
        when (state) {
            is FailureState.BalanceInsufficient -> Unit
            is FailureState.Error -> mutableUiState.update { it.copy(isLoading = false, errorMessage = "[${state.code}]${state.message}") }
            is FailureState.Exception -> mutableUiState.update { it.copy(isLoading = false, errorMessage = state.throwable.message.toString()) }
            is FailureState.InvalidToken -> Unit
        }
    }

    fun loadThemeCardList(tarotType: TarotType, deckId: String) {
        loadJob?.cancel()
        // Runs on the IO dispatcher, because the options lookup and the deck read below happen
        // inside this coroutine.
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            val options = localTarotDcFunctionOptionsDataSource.getUserDcFunctionOptions(
                accountProvider.getUserId(),
                deckId
            )
            tarotRepository.getThemeCardList(tarotType = tarotType, deckId = deckId, options = options).asDataState()
                .withRetry()
                .onStart { emit(DataState.Loading) }
                .onEach {
                    // Loading also clears any earlier error, so a retry starts from a clean
                    // message.
                    when (it) {
                        is DataState.Loading -> mutableUiState.update { state -> state.copy(needLoad = false, isLoading = true, errorMessage = null) }
                        is DataState.Failure -> applyFailure(it.state)
                        is DataState.Success -> {
                            val firstThemeCards = ArrayList<ThemeCardItem>()
                            val secondaryThemeCards = ArrayList<ThemeCardItem>()
                            // If data is null, both lists stay empty, and empty lists still
                            // replace the earlier ones.
                            it.data?.let { themeCards ->
                                val decks = runBlocking { userTarotPreferences.getUsingDeckFlow(tarotType).first().cards }
                                // A theme is kept only if a deck card with a matching name has a
                                // faceUri; the first match wins. For example, keys A and B, where
                                // only A's card has a face, give one item.
                                themeCards.firstList.forEach { theme ->
                                    decks.firstOrNull { theme.key == it.name }?.faceUri?.let { faceUrl ->
                                        firstThemeCards.add(ThemeCardItem(theme, faceUrl))
                                    }
                                }
                                themeCards.secondaryList.forEach { theme ->
                                    decks.firstOrNull { theme.key == it.name }?.faceUri?.let { faceUrl ->
                                        secondaryThemeCards.add(ThemeCardItem(theme, faceUrl))
                                    }
                                }
                            }
                            // The first list becomes the top cards and the secondary list becomes
                            // all cards.
                            mutableUiState.update { state -> state.copy(isLoading = false, topThemeCards = firstThemeCards, allThemeCards = secondaryThemeCards) }
                        }

                        is DataState.None -> Unit
                    }
                }
                .collect()
        }
    }
}
