/*
 * Backs the spread list screen. It exposes fixed card-count tabs, hands out the use case's spread
 * list for a tarot type as a StateFlow, and starts syncs of that data. The screen collects
 * loadSpreads and calls syncSpreadData separately. Because the sync runs in viewModelScope, a sync
 * still in progress is cancelled when the ViewModel is cleared.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormelin.ixdarix.core.domain.usecase.SpreadUseCase
import com.dormelin.ixdarix.core.model.tarot.TarotSpread
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.feature.tarot.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
internal class SpreadListViewModel @Inject constructor(
    private val spreadUseCase: SpreadUseCase
) : ViewModel() {

    /**
     * There are eleven tabs, one for each card count from 1 to 11. Odd counts have their own
     * drawables, while every even count reuses the spread_count_other pair. The second argument is
     * the plain drawable and the third is the one ending in _selected.
     */
    val cardCountTabs: List<SpreadCardCountTab> = listOf(
        SpreadCardCountTab(1, R.drawable.spread_count_1, R.drawable.spread_count_1_selected),
        SpreadCardCountTab(2, R.drawable.spread_count_other, R.drawable.spread_count_other_selected),
        SpreadCardCountTab(3, R.drawable.spread_count_3, R.drawable.spread_count_3_selected),
        SpreadCardCountTab(4, R.drawable.spread_count_other, R.drawable.spread_count_other_selected),
        SpreadCardCountTab(5, R.drawable.spread_count_5, R.drawable.spread_count_5_selected),
        SpreadCardCountTab(6, R.drawable.spread_count_other, R.drawable.spread_count_other_selected),
        SpreadCardCountTab(7, R.drawable.spread_count_7, R.drawable.spread_count_7_selected),
        SpreadCardCountTab(8, R.drawable.spread_count_other, R.drawable.spread_count_other_selected),
        SpreadCardCountTab(9, R.drawable.spread_count_9, R.drawable.spread_count_9_selected),
        SpreadCardCountTab(10, R.drawable.spread_count_other, R.drawable.spread_count_other_selected),
        SpreadCardCountTab(11, R.drawable.spread_count_11, R.drawable.spread_count_11_selected),
    )

    /**
     * The stored list first, then the list again each time a sync replaces it.
     */
    suspend fun loadSpreads(type: TarotType): StateFlow<List<TarotSpread>> {
        // This suspends because the use case's getSpreadList suspends, and the StateFlow it
        // returns is passed through unchanged.
        return spreadUseCase.getSpreadList(type)
    }

    /**
     * Returns the launched Job. Each call starts a new sync and does not cancel one that is
     * already running.
     */
    fun syncSpreadData(tarotType: TarotType) = viewModelScope.launch {
        spreadUseCase.syncSpreadData(tarotType)
    }

}
