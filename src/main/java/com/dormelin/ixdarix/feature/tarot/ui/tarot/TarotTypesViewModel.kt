package com.dormelin.ixdarix.feature.tarot.ui.tarot

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.dormelin.ixdarix.core.data.provider.TeenagerModeProvider
import com.dormelin.ixdarix.core.data.repository.ChannelRepository
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences
import com.dormelin.ixdarix.core.domain.usecase.tarot.SyncTarotFunctionUnlockStatesUseCase
import com.dormelin.ixdarix.core.model.user.Diviner
import com.dormelin.ixdarix.feature.tarot.ui.deck.DeckSelectedCard
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/**
 * 塔罗牌型页面的 ViewModel。
 *
 * @property channelRepository 渠道仓库。
 * @property teenagerModeProvider 青少年模式提供者。
 * @property userTarotPreferences 用户塔罗偏好。
 * @property syncTarotFunctionUnlockStatesUseCase 同步塔罗功能解锁状态的用例。
 */
@HiltViewModel
class TarotTypesViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    private val teenagerModeProvider: TeenagerModeProvider,
    private val userTarotPreferences: UserTarotPreferences,
    private val syncTarotFunctionUnlockStatesUseCase: SyncTarotFunctionUnlockStatesUseCase
) : ViewModel() {

    /**
     * Holds null until a caller sets it, since no initial value is given.
     */
    val typeName = ObservableField<String>()

    /**
     * Adding or removing items notifies registered list callbacks such as
     * TarotCoinsFunctionsChangedCallback.
     */
    val functionItems = ObservableArrayList<CoinsFunctionItemUiState>()

    /** The diviner the reading is for, from the intent; null for a reading of one's own. */
    val diviner = ObservableField<Diviner>()

    /** Cards picked in the deck list, handed to the TAROT page once it has finished loading. */
    val deckSelectedCards = ObservableArrayList<DeckSelectedCard>()

    /**
     * These visibility flags all start true, so every control shows until a caller clears its
     * flag.
     */
    val showAskArea = ObservableBoolean(true)

    val showSpreadButton = ObservableBoolean(true)

    val showAskButton = ObservableBoolean(true)

    val showAskTitle = ObservableBoolean(true)

    /** 渠道审核状态流。 */
    val auditState = channelRepository.getAuditStateFlow()

    /**
     * 刷新渠道审核状态。
     */
    suspend fun refreshChannel() {
        // Only triggers the check; the outcome is read through auditState, not returned here.
        channelRepository.checkAuditState()
    }

    /**
     * 判断当前渠道是否需要审核模式。
     *
     * @return Boolean 当前渠道处于审核状态时返回 true。
     */
    suspend fun isChannelNeedAudit(): Boolean {
        // Suspends until the flow emits, then reads only that first value; later changes are not
        // observed.
        return auditState.first().isNeedAudit
    }

    /**
     * 雷诺曼基础功能是否已解锁。
     */
    fun hasDecisionCoin(): Boolean = userTarotPreferences.isLenormandBaseFunctionUnlocked()

    /**
     * 神谕卡功能是否已解锁。
     */
    fun hasCopperCash(): Boolean = userTarotPreferences.isOracleDcFunctionUnlocked()

    /**
     * 返回当前是否允许提问占卜（青少年模式下的塔罗提问开关）。
     *
     * @return Boolean 为 true 时表示可以提问。
     */
    fun isDivinationEnabled(): Boolean = teenagerModeProvider.isAskTarotQuestionAllowed()

    /**
     * 同步塔罗功能解锁状态。
     */
    fun syncFunctionUnlockStates() {
        // Called directly rather than suspending, unlike refreshChannel.
        syncTarotFunctionUnlockStatesUseCase.sync()
    }

}
