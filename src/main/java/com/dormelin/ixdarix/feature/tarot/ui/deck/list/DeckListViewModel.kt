/*
 * Runs the deck list screen for one tarot type as a Mavericks view model. The deck list comes from
 * a use case and is stored as a per-deck map of DeckUiState in deckUiStateSource, and an onAsync
 * observer turns each successful map into the shown list and the current selection. Deck details
 * are fetched on demand for one deck at a time and written back into that deck's entry; only
 * refreshes also mirror them into deckUiStateForUse. Init starts watching unlock preferences,
 * records the default deck as last used and clears deprecated local data, while the remaining
 * methods mostly wrap preference and local-store checks.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list

import android.content.Context
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.model.FailureState
import com.dormelin.ixdarix.core.data.provider.AccountProvider
import com.dormelin.ixdarix.core.data.source.local.LocalTarotDataSource
import com.dormelin.ixdarix.core.data.source.local.LocalTarotDcFunctionOptionsDataSource
import com.dormelin.ixdarix.core.domain.manager.TarotDcFunctionOptionsManager
import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDeckWithExtras
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences
import com.dormelin.ixdarix.core.domain.usecase.tarot.GetTarotDeckListUseCase
import com.dormelin.ixdarix.core.domain.usecase.tarot.GetTarotDeckWithExtrasUseCase
import com.dormelin.ixdarix.core.model.currentDateTimeInShanghai
import com.dormelin.ixdarix.core.model.skin.TarotDeckSkins
import com.dormelin.ixdarix.core.model.tarot.TarotDeckWithoutCards
import com.dormelin.ixdarix.core.model.tarot.TarotExperimentalFunctionType
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.feature.tarot.R
import com.dormelin.ixdarix.feature.tarot.ui.deck.DeckHelper
import com.dormelin.ixdarix.feature.tarot.ui.deck.SelectCardHelper
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDateTime

/**
 * The assisted initial state supplies the tarot type and selected cards; every other input is
 * injected.
 */
class DeckListViewModel @AssistedInject constructor(
    @Assisted deckListUiState: DeckListUiState,
    @ApplicationContext private val appContext: Context,
    private val userTarotPreferences: UserTarotPreferences,
    private val accountProvider: AccountProvider,
    private val localTarotDataSource: LocalTarotDataSource,
    private val localTarotDcFunctionOptionsDataSource: LocalTarotDcFunctionOptionsDataSource,
    private val getTarotDeckListUseCase: GetTarotDeckListUseCase,
    private val getTarotDeckWithExtrasUseCase: GetTarotDeckWithExtrasUseCase,
) : MavericksViewModel<DeckListUiState>(deckListUiState) {

    /**
     * Read once from the initial state, so every preference, use case and data source call here
     * uses the type the screen was created with.
     */
    private val tarotType = deckListUiState.tarotType
    /**
     * Captured at construction, so every local data source call uses this user id for the whole
     * life of the view model.
     */
    private val userId = accountProvider.getUserId()
    /**
     * A plain val: applyDeck changes the stored preference but not this field, so the selection
     * fallback and isDeckNeedShuffle keep comparing against the deck that was in use at creation.
     */
    val defaultDeckId = userTarotPreferences.getUsingDeckId(tarotType)

    val selectCardHelper = SelectCardHelper(deckListUiState.deckSelectedCards)

    init {
        // Separate launches keep the endless preference collection and the local cleanup from
        // waiting on each other.
        viewModelScope.launch {
            storeDeckSelectionAsync(defaultDeckId)
        }

        viewModelScope.launch {
            // Collects for as long as viewModelScope lives, pushing this type's unlock flag into
            // state on each emission; the when is an expression, so a new TarotType entry needs a
            // branch here before it compiles.
            userTarotPreferences.mappedFlow.collect {
                val unlocked = when (tarotType) {
                    TarotType.TAROT -> it.tarotDcFunctionUnlocked
                    TarotType.LENORMAND -> it.lenormandDcFunctionUnlocked
                    TarotType.ORACLE -> it.oracleDcFunctionUnlocked
                }
                setState { copy(isDcFunctionUnlocked = unlocked) }
            }
        }

        viewModelScope.launch {
            localTarotDataSource.tryDeleteDeprecatedLocalDataSource(userId = userId)
        }

        // Reruns on every new deckUiStateSource value, including the Success maps written by
        // applyDeckAsync and markDeckUnlocked, so loading details or unlocking a deck also
        // refreshes currentDeckDetails for the selected entry.
        this.onAsync(
            asyncProp = DeckListUiState::deckUiStateSource,
            onFail = { error ->
                setState { copy(deckList = Fail(error)) }
            },
            onSuccess = { deckUiStateMap ->
                val decks = deckUiStateMap.map { it.value.deck }

                setState {
                    // Determine which deck UI state to display as initially selected:
                    // 1. User previously selected deckId (from screen) if available;
                    // 2. Otherwise, fall back to default userUsingDeckId;
                    // 3. If userUsingDeckId is absent or no matching entry exists,
                    //    choose the last entry from the current deckUiStateMap;
                    // 4. These cases can theoretically never produce a null result.
                    val selectedDeckId = currentDeck?.id ?: defaultDeckId
                    // A non-null currentDeck whose id is not in the map goes straight to the last
                    // key without trying defaultDeckId; the map keeps insertion order, so the last
                    // key is the last deck of the fetched list.
                    val selectedDeckUiState =
                        deckUiStateMap[selectedDeckId] ?: deckUiStateMap[
                            deckUiStateMap.keys.last()
                        ]
                    // keys.last() throws on an empty map before this check runs; maps built by
                    // applyDeckListToState are never empty because an empty list takes the Fail
                    // path instead.
                    checkNotNull(selectedDeckUiState)

                    copy(
                        deckList = Success(decks),
                        currentDeckUiState = selectedDeckUiState,
                        currentDeck = selectedDeckUiState.deck,
                        currentDeckDetails = selectedDeckUiState.detailsOf()
                    )
                }
            },
        )
    }

    /**
     * Records the deck as last used locally, then makes it the using deck in preferences;
     * defaultDeckId is left as it was.
     */
    suspend fun applyDeck(deckDetails: TarotDeckWithExtras) {
        storeDeckSelectionAsync(deckDetails.deck.id)
        userTarotPreferences.setUsingDeck(tarotType, deckDetails)
    }

    /**
     * catch sits upstream of onEach, so a thrown exception is emitted as a Failure and still
     * reaches updateFailure; the returned Job lets the caller wait for or cancel the fetch.
     */
    fun fetchDeckList(): Job = viewModelScope.launch {
        getTarotDeckListUseCase(
            tarotType = tarotType,
        ).catch {
            emit(DataState.Failure(FailureState.Exception(it)))
        }.onEach { state ->
            when (state) {
                is DataState.None,
                is DataState.Loading,
                    -> Unit

                is DataState.Success -> updateDeckList(state.data)
                is DataState.Failure -> updateFailure(state.state)
            }
        }.collect()
    }

    /**
     * Marks the entry as Loading right away, then loads details on the IO dispatcher and writes
     * Success or Fail back into the same entry.
     */
    fun fetchDeckDetails(
        deckId: String,
        isRefresh: Boolean = false,
    ) {
        // If deckId is not in the loaded map, applyDeckAsync returns the state unchanged and this
        // Loading mark is dropped.
        updateDeckAsync(deckId, isRefresh, Loading<TarotDeckWithExtras>(), { Loading(it) })

        val startTime = System.currentTimeMillis()
        viewModelScope.launch(Dispatchers.IO) {
            getTarotDeckWithExtrasUseCase(
                tarotType = tarotType,
                deckId = deckId,
            ).catch {
                emit(DataState.Failure(FailureState.Exception(it)))
            }.onEach { state ->
                if (isRefresh) {
                    // Keeps a refresh visible for at least 200 ms from the start: after 50 ms this
                    // waits 150 ms, while after 300 ms delay gets -100 and returns at once.
                    val elapsed = System.currentTimeMillis() - startTime
                    delay(200 - elapsed)
                }

                when (state) {
                    is DataState.None,
                    is DataState.Loading,
                        -> Unit

                    is DataState.Success -> {
                        val deckWithExtras = state.data
                        // A successful emission without data is reported through showDeckFailure
                        // like any other exception.
                        if (deckWithExtras == null) {
                            val throwable = NullPointerException("data is null.")
                            showDeckFailure(deckId, isRefresh, FailureState.Exception(throwable))
                            return@onEach
                        }

                        // The deck's default options are stored before the manager updates option
                        // state for this user and deck.
                        localTarotDcFunctionOptionsDataSource.upsertDefaultDcFunctionOptions(
                            deckId = deckId,
                            options = deckWithExtras.deck.dcFunctionOptions,
                        )

                        TarotDcFunctionOptionsManager.updateDcFunctionOptionsState(
                            localTarotDcFunctionOptionsDataSource = localTarotDcFunctionOptionsDataSource,
                            options = deckWithExtras.deck.dcFunctionOptions,
                            userId = userId,
                            functionId = deckId,
                        )

                        // Despite the name this holds the valid card-effect functions from every
                        // option, in option order, not a single id.
                        val usingCardEffectId =
                            deckWithExtras.deck.dcFunctionOptions
                                .asSequence()
                                .flatMap { it.experimentalFunctions }
                                .filter { it.type == TarotExperimentalFunctionType.CARD_EFFECT && it.isValid }
                                .toList()

                        val usingDeckCardEffectId =
                            localTarotDcFunctionOptionsDataSource.getUserUsingDeckCardEffectId(
                                userId,
                                deckId
                            )
                        // Resets the stored effect when it is missing or no longer valid: stored
                        // "a" with valid effects [b, c] becomes "b", and with no valid effects it
                        // becomes null.
                        if (usingDeckCardEffectId == null || usingCardEffectId.firstOrNull { it.id == usingDeckCardEffectId } == null) {
                            localTarotDcFunctionOptionsDataSource.setUsingDeckCardEffectId(
                                userId,
                                deckId,
                                usingCardEffectId.firstOrNull()?.id,
                            )
                        }

                        // Success is written only after the option and card-effect writes above
                        // have finished.
                        updateDeckAsync(deckId, isRefresh, Success(deckWithExtras)) {
                            Success(
                                it
                            )
                        }
                    }

                    is DataState.Failure -> showDeckFailure(deckId, isRefresh, state.state)
                }
            }.collect()
        }
    }

    suspend fun loadUserDecks() =
        localTarotDataSource.getUserLastUsedDeckList(userId)

    /**
     * A null or empty list goes to the empty-state path; anything else rebuilds the map.
     */
    private fun updateDeckList(list: List<TarotDeckWithoutCards>?) {
        if (list.isNullOrEmpty()) {
            setState { applyEmptyDeckListState(this) }
        } else {
            setState { applyDeckListToState(list, this) }
        }
    }

    private fun applyDeckListToState(
        list: List<TarotDeckWithoutCards>,
        deckListUiState: DeckListUiState
    ): DeckListUiState {
        val deckUiStateMap = mutableMapOf<String, DeckUiState>()
        // The previously loaded map, or null when nothing has loaded yet.
        val currentDecksState = deckListUiState.deckUiStateSource()

        list.forEach { deck ->
            val deckId = deck.id
            // Known decks keep their loaded details and swap in only the new deck model; decks
            // missing from the new list are dropped, and the new list order becomes the map order.
            val deckUiState =
                currentDecksState?.get(deckId)?.copy(deck = deck) ?: DeckUiState(deck = deck)
            deckUiStateMap[deckId] = deckUiState
        }

        return deckListUiState.copy(deckUiStateSource = Success(deckUiStateMap))
    }

    private fun applyEmptyDeckListState(
        deckListUiState: DeckListUiState
    ): DeckListUiState {
        val currentDecksState = deckListUiState.deckUiStateSource()
        // An empty result does not replace a map that is already loaded; only a first load turns
        // into a Fail with the localized empty message, which onAsync copies into deckList.
        if (currentDecksState != null) {
            return deckListUiState
        }

        val message = appContext.getString(R.string.deck_list_empty)
        return deckListUiState.copy(
            deckUiStateSource = Fail(NullPointerException(message))
        )
    }

    /**
     * InvalidToken and BalanceInsufficient map to null and return with no state change; Error is
     * wrapped in UnknownError carrying its toString text.
     */
    private fun updateFailure(state: FailureState) {
        val error = when (state) {
            is FailureState.Error -> UnknownError(state.toString())
            FailureState.InvalidToken -> null
            FailureState.BalanceInsufficient -> null
            is FailureState.Exception -> state.throwable
        } ?: return

        setState {
            applyFailureState(error, this)
        }
    }

    private fun applyFailureState(
        error: Throwable,
        deckListUiState: DeckListUiState
    ): DeckListUiState {
        val currentDecksState = deckListUiState.deckUiStateSource()
        // As with an empty list, a failure only shows when no map has loaded yet, so a failed
        // refetch keeps the old decks.
        if (currentDecksState != null) {
            return deckListUiState
        }

        return deckListUiState.copy(deckUiStateSource = Fail(error))
    }

    /**
     * Uses the same failure mapping as updateFailure, but writes the Fail into one deck's details
     * instead of the whole list.
     */
    private fun showDeckFailure(deckId: String, isRefresh: Boolean, state: FailureState) {
        val error = when (state) {
            is FailureState.Error -> UnknownError(state.toString())
            FailureState.InvalidToken -> null
            FailureState.BalanceInsufficient -> null
            is FailureState.Exception -> state.throwable
        } ?: return
        updateDeckAsync(deckId, isRefresh, Fail<TarotDeckWithExtras>(error)) { Fail(error) }
    }

    private fun updateDeckAsync(
        deckId: String,
        isRefresh: Boolean,
        async: Async<*>,
        async2Async: (DeckUiState) -> Async<DeckUiState>
    ) {
        setState {
            applyDeckAsync(
                deckId = deckId,
                async = async,
                isRefresh = isRefresh,
                async2Async = async2Async,
                deckListUiState = this,
            )
        }
    }

    /**
     * Replaces only the details of deckId, copying the other entries in their existing order into
     * a new Success map; a missing map or deck leaves the state untouched.
     */
    private fun applyDeckAsync(
        deckId: String,
        async: Async<*>,
        isRefresh: Boolean,
        async2Async: (DeckUiState) -> Async<DeckUiState>,
        deckListUiState: DeckListUiState
    ): DeckListUiState {
        val currentDecksState = deckListUiState.deckUiStateSource() ?: return deckListUiState
        val prevDeckUiState = currentDecksState[deckId] ?: return deckListUiState

        val deckUiState = prevDeckUiState.copy(details = async)
        val map = mutableMapOf<String, DeckUiState>()
        currentDecksState.forEach { (key, value) ->
            map[key] = if (deckId == key) deckUiState else value
        }
        // A call that is not a refresh resets deckUiStateForUse to Uninitialized, which also
        // clears anything an earlier refresh left there.
        return deckListUiState.copy(
            deckUiStateSource = Success(map),
            deckUiStateForUse = if (isRefresh) async2Async(deckUiState) else Uninitialized
        )
    }

    /**
     * Reads the preference directly at call time, unlike the isDcFunctionUnlocked state field,
     * which follows the preference flow.
     */
    fun isDcFunctionUnlocked(): Boolean {
        return userTarotPreferences.isFunctionUnlocked(tarotType)
    }

    suspend fun isDeckNeedShuffle(deckWithExtras: TarotDeckWithExtras): Boolean {
        // 获取当前使用的牌
        val usingDeckWithExtras = userTarotPreferences.getDeckEntityFlow(defaultDeckId).first()

        // 获取 APP 最新的牌组信息
        val deck = deckWithExtras.deck
        // The coin flags come from the new deck's coinsDetails but are compared against the flags
        // on the using deck's model.
        val coinsDetails = deckWithExtras.coinsDetails

        // 与当前使用的是同一牌组 (无需洗牌)
        if (usingDeckWithExtras.deck.id == deck.id) return false

        // 牌组内容发生变更 (重新洗牌)
        if (usingDeckWithExtras.cards.size != deck.cards.size ||
            usingDeckWithExtras.deck.hasDecisionCoin != coinsDetails.hasDecisionCoin ||
            usingDeckWithExtras.deck.hasCopperCash != coinsDetails.hasCopperCash
        ) {
            return true
        }

        // 命运币 id 集合不一致 (重新洗牌)
        val usingDecisionCoinIds = usingDeckWithExtras.decisionCoins.map { it.id }
        val decisionCoinIds = coinsDetails.decisionCoins.map { it.id }
        // Checks one direction only: using coins [1, 2, 3] against new [1, 2] pass, while new [1,
        // 4] return true.
        if (!usingDecisionCoinIds.containsAll(decisionCoinIds)) {
            return true
        }

        // 铜币 id 集合不一致 (重新洗牌)
        val usingCopperCashIds = usingDeckWithExtras.copperCashes.map { it.id }
        val copperCashIds = coinsDetails.copperCashes.map { it.id }
        if (!usingCopperCashIds.containsAll(copperCashIds)) {
            return true
        }

        // 使用牌组中的卡牌 id 集合不包含当前拥有牌组中的卡牌 (重新洗牌)
        return usingDeckWithExtras.cards.any { card -> deck.cards.none { it.name == card.name } }
    }

    fun isDeckUnlocked(deckId: String): Boolean {
        return userTarotPreferences.isDeckUnlocked(tarotType, deckId)
    }

    /**
     * Marks the deck unlocked in the loaded map so the change shows at once, then refetches the
     * list; applyDeckListToState later swaps in the fetched deck models.
     */
    fun onDeckUnlocked(unlockedDeckId: String) {
        val now = LocalDateTime.currentDateTimeInShanghai()
        setState {
            markDeckUnlocked(unlockedDeckId, now, this)
        }

        // refresh
        fetchDeckList()
    }

    /**
     * True only for this exact id string.
     */
    fun isFreeDeck(deckId: String): Boolean {
        return deckId == "2"
    }

    private fun markDeckUnlocked(
        unlockedDeckId: String,
        now: LocalDateTime,
        deckListUiState: DeckListUiState
    ): DeckListUiState {
        // Before any map has loaded there is nothing to mark, so the state is returned as is.
        val map = deckListUiState.deckUiStateSource() ?: return deckListUiState
        // Rebuilds the map with only the unlocked deck's model changed. `now` goes unused: the
        // deck has no unlock time to set.
        return map.entries.fold(mutableMapOf<String, DeckUiState>()) { m, (deckId, deckUiState) ->
            val unlocked = if (unlockedDeckId == deckId) {
                deckUiState.copy(
                    deck = deckUiState.deck.copy(
                        unlocked = true
                    )
                )
            } else {
                deckUiState
            }
            m[deckId] = unlocked
            return@fold m
        }.let { deckListUiState.copy(deckUiStateSource = Success(it)) }
    }

    /**
     * Copies the entry's deck and details into the current fields; on later map updates onAsync
     * keeps this selection by matching currentDeck's id.
     */
    fun selectDeck(deck: DeckUiState) {
        setState { selectDeckState(deck, this) }
    }

    /**
     * Checks coin validity through preferences using the deck's id, coin details and coin
     * functions.
     */
    fun canUseDeck(deck: DeckForUse): Boolean {
        return userTarotPreferences.isCoinsDeckValid(
            deckId = deck.deckId,
            coinsDetails = deck.extras.coinsDetails,
            coinsFunctions = deck.extras.deck.coinsFunctions,
        )
    }

    fun isDeckAvailable(
        deckWithExtras: TarotDeckWithExtras,
        deckSkins: TarotDeckSkins
    ): Boolean {
        return userTarotPreferences.isDeckReady(deckWithExtras, deckSkins)
    }

    fun resetState() {
        setState { resetTransientState(this) }
    }

    private fun selectDeckState(
        deck: DeckUiState,
        deckListUiState: DeckListUiState
    ): DeckListUiState {
        return deckListUiState.copy(
            currentDeckUiState = deck,
            currentDeck = deck.deck,
            currentDeckDetails = deck.detailsOf()
        )
    }

    /**
     * Only stores the keyword in state; the map itself is not filtered here.
     */
    fun searchDecks(searchKeyword: String) {
        setState { applySearchKeyword(searchKeyword, this) }
    }

    private fun applySearchKeyword(
        searchKeyword: String,
        deckListUiState: DeckListUiState
    ): DeckListUiState {
        return deckListUiState.copy(searchKeyword = searchKeyword)
    }

    private fun resetTransientState(
        deckListUiState: DeckListUiState
    ): DeckListUiState {
        // Only the category-list-first request is reset. The search keyword and selection are kept.
        return deckListUiState.copy(isNeedShowDeckCategoryListOnFirst = false)
    }

    /**
     * Suspends until the local store records deckId as this user's last used deck; init and
     * applyDeck both call it.
     */
    suspend fun storeDeckSelectionAsync(deckId: String) {
        localTarotDataSource.setUserLastUsedDeck(userId, deckId)
    }

    /**
     * Passes the card back and tablecloth URIs that preferences derive from these details to
     * DeckHelper; the state is not changed.
     */
    fun applyDeckDetails(deckDetails: TarotDeckWithExtras) {
        DeckHelper.notifyDeckSkinsChanged(
            tarotType,
            userTarotPreferences.getCardBackUri(deckDetails),
            userTarotPreferences.getTableclothUri(deckDetails),
        )
    }

    /**
     * Hilt's assisted factory, which supplies the initial DeckListUiState when the view model is
     * built.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<DeckListViewModel, DeckListUiState>

    /**
     * Lets Mavericks create this view model through Hilt, looked up by this class.
     */
    companion object : MavericksViewModelFactory<DeckListViewModel, DeckListUiState> by HiltMavericksViewModelFactory(
        DeckListViewModel::class.java
    )
}

/** The details of a deck's state, which hold a [TarotDeckWithExtras] once loaded. */
@Suppress("UNCHECKED_CAST")
private fun DeckUiState.detailsOf(): Async<TarotDeckWithExtras> = details as Async<TarotDeckWithExtras>
