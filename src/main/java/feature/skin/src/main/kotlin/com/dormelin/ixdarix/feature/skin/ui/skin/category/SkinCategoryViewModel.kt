/*
 * Holds the state of one skin category screen. `loadSkinList` starts a repository sync, and
 * `collectSkins` separately watches the repository's skin list and writes each new list into
 * state. A sync failure sets `allSkinList` to `Fail`, but a successful sync never writes state
 * itself. `Success` therefore appears only while `collectSkins` is being collected. `setCategory`
 * refilters the list already held in state, without going back to the repository.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin.category

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import com.dormelin.ixdarix.core.data.model.resultOrThrowError
import com.dormelin.ixdarix.core.data.repository.SkinRepository
import com.dormelin.ixdarix.core.domain.usecase.account.IsCatCoinsSufficientUseCase
import com.dormelin.ixdarix.core.model.skin.Skin
import com.dormelin.ixdarix.core.model.skin.SkinCategory
import com.dormelin.ixdarix.core.model.skin.SkinType
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class SkinCategoryViewModel @AssistedInject constructor(
    @Assisted private val uiState: SkinCategoryUiState,
    private val skinRepository: SkinRepository,
    private val isCatCoinsSufficientUseCase: IsCatCoinsSufficientUseCase,
) : MavericksViewModel<SkinCategoryUiState>(uiState) {

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<SkinCategoryViewModel, SkinCategoryUiState>

    companion object : MavericksViewModelFactory<SkinCategoryViewModel, SkinCategoryUiState> by
        hiltMavericksViewModelFactory()

    /**
     * Suspends for as long as the repository flow runs, so the caller's coroutine decides its
     * lifetime. Null emissions are dropped, and a list equal to the previous one is ignored, so
     * state changes only when the list actually differs.
     */
    suspend fun collectSkins(skinType: SkinType, hideLocked: Boolean) {
        skinRepository.skinListFlow(skinType, hideLocked).filterNotNull().distinctUntilChanged().collect { skinList ->
            setState { skinListFor(skinList) }
        }
    }

    fun isCatCoinsSufficient(expectedCatCoins: Int): Boolean = isCatCoinsSufficientUseCase(expectedCatCoins)

    /**
     * Returns the launched `Job`, so callers can cancel a sync that is still running.
     */
    fun loadSkinList(skinType: SkinType, hideLocked: Boolean): Job = viewModelScope.launch {
        // Keep already loaded skins visible instead of switching back to loading.
        setState {
            if (allSkinList is Success) {
                this
            } else {
                copy(allSkinList = Loading())
            }
        }

        delay(200)
        // The values the sync emits are thrown away by `collect()`. `resultOrThrowError` turns an
        // error result into an exception, and `catch` records it as `Fail`; any loaded data
        // reaches state through `collectSkins` instead.
        skinRepository.syncSkinList(skinType, hideLocked)
            .map { it.resultOrThrowError() }
            .catch { throwable -> setState { copy(allSkinList = Fail(throwable)) } }
            .collect()
    }

    fun setCategory(skinCategory: SkinCategory) = setState { withCategory(skinCategory) }

    fun selectSkin(skin: Skin) {
        skinRepository.selectSkin(skin)
    }

    /**
     * Stores the full list and a copy filtered by the current category, where `ALL` keeps
     * everything. For example, with 5 skins of which 2 match the current category, `allSkinList`
     * holds 5 and `currentSkinList` holds 2.
     */
    private fun SkinCategoryUiState.skinListFor(list: List<Skin>): SkinCategoryUiState {
        val filtered = if (currentSkinCategory == SkinCategory.ALL) {
            list
        } else {
            list.filter { it.skinCategory == currentSkinCategory }
        }
        return copy(allSkinList = Success(list), currentSkinList = filtered)
    }

    /**
     * Refilters the cached full list with the new category. While the list is still loading or has
     * failed without a value, `allSkinList()` gives null, so `currentSkinList` becomes null as
     * well.
     */
    private fun SkinCategoryUiState.withCategory(skinCategory: SkinCategory): SkinCategoryUiState {
        val filtered = if (skinCategory == SkinCategory.ALL) {
            allSkinList()
        } else {
            allSkinList()?.filter { it.skinCategory == skinCategory }
        }
        return copy(currentSkinCategory = skinCategory, currentSkinList = filtered)
    }
}
