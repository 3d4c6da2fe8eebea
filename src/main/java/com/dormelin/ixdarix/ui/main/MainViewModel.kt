/*
 * Holds main-screen state and start-up work. On creation it starts collecting the channel audit
 * state into LiveData, deletes the image cache directory, repairs the oracle card back, and
 * prepares user config, all concurrently. Callers read `auditState` and `newUserState`, and
 * trigger preloading, audit checks, unlock sync and deck downloads on demand.
 */
package com.dormelin.ixdarix.ui.main

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dormelin.ixdarix.core.data.repository.ChannelRepository
import com.dormelin.ixdarix.core.data.repository.NewUserRepository
import com.dormelin.ixdarix.core.data.repository.UserAppConfigRepository
import com.dormelin.ixdarix.core.domain.preferences.UserSkinPreferences
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences
import com.dormelin.ixdarix.core.domain.usecase.tarot.AutoDownloadTarotDeckCoinsUseCase
import com.dormelin.ixdarix.core.domain.usecase.tarot.SyncTarotFunctionUnlockStatesUseCase
import com.dormelin.ixdarix.core.model.channel.ChannelAuditState
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.network.image.ImageLoader
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val tarotPreferences: UserTarotPreferences,
    private val skinPreferences: UserSkinPreferences,
    private val channelRepository: ChannelRepository,
    private val syncTarotFunctionUnlockStatesUseCase: SyncTarotFunctionUnlockStatesUseCase,
    private val autoDownloadTarotDeckCoinsUseCase: AutoDownloadTarotDeckCoinsUseCase,
    private val newUserRepository: NewUserRepository,
    private val userAppConfigRepository: UserAppConfigRepository,
    private val imageLoader: ImageLoader,
) : ViewModel() {

    private val _auditState = MutableLiveData(ChannelAuditState())
    val auditState: LiveData<ChannelAuditState> = _auditState

    /**
     * Converted with `asLiveData`, so the repository flow is only collected while the LiveData has
     * active observers.
     */
    val newUserState: LiveData<Boolean?> = newUserRepository.observeNewUser().asLiveData()

    init {
        // The three child coroutines run concurrently. The audit collector keeps running until the
        // ViewModel is cleared.
        viewModelScope.launch {
            launch {
                channelRepository.getAuditStateFlow().collect { state ->
                    _auditState.value = state
                }
            }
            launch {
                imageLoader.deleteCoilCacheDir()
            }
            launch {
                fixOracleCardBack()
            }
        }
        // A separate launch, so config preparation does not wait on any of the children above.
        viewModelScope.launch {
            userAppConfigRepository.prepareUserConfig()
        }
    }

    /**
     * Returns the Job so a caller can wait for the check to finish. The new state then arrives
     * through the collector started in `init`.
     */
    fun checkAuditState(): Job {
        return viewModelScope.launch {
            channelRepository.checkAuditState()
        }
    }

    // Replaces an oracle card back that points into the cache directory with the deck's default one
    private suspend fun fixOracleCardBack() {
        // Defers the check by 200 ms after it is launched from `init`.
        delay(200)
        val deckCardBackUri = skinPreferences.getCardBackUri(TarotType.ORACLE)
        val path = deckCardBackUri.path ?: return
        // Only a back whose path lies under the app cache directory is replaced. Any other path,
        // or a URI without a path, is left unchanged.
        if (!path.startsWith(appContext.cacheDir.path)) return

        val deckId = tarotPreferences.getUsingDeckId(TarotType.ORACLE)
        val uri = tarotPreferences.getDefaultCardBackUri(deckId)
        // If the deck has no default back, the cached one stays.
        if (uri != null) {
            skinPreferences.fixOracleDeckCardBack(uri)
        }
    }

    fun isAuditPassed(): Boolean {
        // True when there is no state or `isNeedAudit` is false. For example, a state with
        // `isNeedAudit` set to true gives false.
        return auditState.value?.isNeedAudit?.not() ?: true
    }

    fun isTarotFlagSet(): Boolean {
        return tarotPreferences.isOracleDcFunctionUnlocked()
    }

    fun preload(): Job {
        return viewModelScope.launch {
            // After 300 ms, loads the LENORMAND images and then the TAROT images one after the
            // other. ORACLE is not preloaded here.
            delay(300)
            preloadTarotDrawable(TarotType.LENORMAND)
            preloadTarotDrawable(TarotType.TAROT)
        }
    }

    private suspend fun preloadTarotDrawable(type: TarotType) {
        skinPreferences.run {
            imageLoader.load(getUsingTablecloth(type))
            imageLoader.load(getCardBackUri(type))
        }
    }

    fun syncTarotFunctionUnlockStates() {
        // Called directly rather than inside a coroutine, so it runs on the caller's thread.
        syncTarotFunctionUnlockStatesUseCase.sync()
    }

    fun refreshNewUser() {
        newUserRepository.clearNewUser()
    }

    fun tryAutoDownloadTarotDeckCoins(activity: FragmentActivity) {
        // Runs in `viewModelScope`, so the download is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            autoDownloadTarotDeckCoinsUseCase(activity)
        }
    }
}
