/*
 * Adds deck-selection state and actions on top of the deck list view model for a tarot deck
 * picker. Observable flags expose visibility and loading state to data binding. loadSkins fetches
 * a deck's skins through SkinRepository and keeps successful results in an in-memory cache keyed
 * by deck id. Selection checks and writes go through the inherited preferences object for the
 * inherited tarotType, while applyDeck only reports the chosen deck and skin names to the tracker.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.select

import androidx.databinding.ObservableArrayMap
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.model.skin.TarotDeckSkins
import com.dormelin.ixdarix.core.model.tarot.TarotDeck
import com.dormelin.ixdarix.core.model.tarot.TarotDeckWithCards
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import n8.UserTarotPreferences
import q8.GetTarotDeckCardsUseCase
import q8.GetTarotDeckListUseCase
import com.dormelin.ixdarix.core.data.asDataState
import v7.AccountProvider
import w7.SkinRepository
import w7.TarotRepository
import w9.TarotDeckTracker
import z7.LocalTarotDataSource
import z7.LocalTarotDcFunctionOptionsDataSource

class DeckSelectViewModel(
    userTarotPreferences: UserTarotPreferences,
    getTarotDeckListUseCase: GetTarotDeckListUseCase,
    accountProvider: AccountProvider,
    localTarotDcFunctionOptionsDataSource: LocalTarotDcFunctionOptionsDataSource,
    tarotRepository: TarotRepository,
    localTarotDataSource: LocalTarotDataSource,
    getTarotDeckCardsUseCase: GetTarotDeckCardsUseCase,
    private val skinRepository: SkinRepository
) : DeckListViewModel(
    userTarotPreferences,
    getTarotDeckListUseCase,
    accountProvider,
    localTarotDcFunctionOptionsDataSource,
    tarotRepository,
    localTarotDataSource,
    getTarotDeckCardsUseCase
) {

    /**
     * The initial view starts shown and the content starts hidden. The public getters return the
     * same mutable ObservableBoolean instances, so binding code can set them directly.
     */
    private val _initialVisible = ObservableBoolean(true)
    val initialVisible get() = _initialVisible

    private val _contentVisible = ObservableBoolean(false)
    val contentVisible get() = _contentVisible

    /**
     * 是否显示选择按钮
     */
    private val _selectVisible = ObservableBoolean(false)
    val selectVisible get() = _selectVisible

    private val _errorMessage = ObservableField<String>()
    val errorMessage get() = _errorMessage

    private val _errorEvent = ObservableField<Any>()
    val errorEvent get() = _errorEvent

    /**
     * This class only adds entries, and only after a successful load, so a deck whose load failed
     * is fetched again on the next call.
     */
    private val skinsCache = ObservableArrayMap<String, TarotDeckSkins>()

    private val loading = ObservableBoolean(false)
    val isLoading get() = loading

    suspend fun loadSkins(
        deckId: String,
        onError: ((String) -> Unit)? = null,
        onLoaded: (TarotDeckSkins) -> Unit
    ) {
        // On a cache hit, onLoaded is called at once and the loading flag is not touched.
        val skins = skinsCache[deckId]
        if (skins != null) {
            onLoaded.invoke(skins)
            return
        }
        loading.set(true)
        // Loading is cleared on success or failure. The collect also
        // suspends until the skins flow completes.
        skinRepository.getDeckSkins(deckId).asDataState().collect { state ->
            when (state) {
                is DataState.Success<TarotDeckSkins> -> {
                    // A success with null data is cached as a default-constructed TarotDeckSkins,
                    // so that deck is not requested again.
                    val skins = state.data ?: TarotDeckSkins()
                    skinsCache[deckId] = skins
                    loading.set(false)
                    onLoaded.invoke(skins)
                }

                is DataState.Failure -> {
                    loading.set(false)
                    // onError is optional; without it, a failure only clears the flag. States
                    // other than success and failure are ignored.
                    onError?.invoke(state.state.toString())
                }

                else -> {}
            }
        }
    }

    fun isDeckSelected(deckId: String) = preferences.isSelected(tarotType, deckId)

    fun isDeckUnlocked(
        deck: TarotDeckWithCards, deckSkins: TarotDeckSkins
    ) = preferences.isUnlocked(deck, deckSkins)

    fun isDefaultDeck(deckId: String) = "2" == deckId

    /**
     * runBlocking blocks the calling thread until the first preference emission arrives. The
     * result is false when the stored deck has the same id as the given deck. Otherwise it is true
     * if the card counts differ, or if any stored card's name is missing from the given deck. For
     * example, a stored deck "5" with cards A and B compared against deck "7" with A and C gives
     * true, and against deck "7" with A and B gives false.
     */
    fun isCurrentDeck(deck: TarotDeckWithCards): Boolean = runBlocking {
        return@runBlocking preferences.observeDeckWithCards(tarotType)
            .first()
            .run {
                if (this.deck.id != deck.id) {
                    if (cards.size == deck.cards.size) {
                        cards.any { card -> deck.cards.none { it.name == card.name } }
                    } else {
                        true
                    }
                } else {
                    false
                }
            }
    }

    /**
     * Resolves the deck and skin names through preferences and sends them to TarotDeckTracker; the
     * stored selection is changed by selectDeck, not here.
     */
    fun applyDeck(deck: TarotDeck, deckSkins: TarotDeckSkins) {
        TarotDeckTracker.trackDeckSelected(
            tarotType, preferences.getDeckName(deck, deckSkins), preferences.getSkinName(
                deck, deckSkins
            )
        )
    }

    /**
     * Runs the write in viewModelScope and returns its Job, so the write is cancelled if the view
     * model is cleared before it finishes.
     */
    fun selectDeck(deckId: String) = viewModelScope.launch {
        preferences.setSelectedDeck(tarotType, deckId)
    }
}
