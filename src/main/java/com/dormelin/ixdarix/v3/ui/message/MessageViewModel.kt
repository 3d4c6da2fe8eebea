/*
 * Exposes the channel audit state flow from ChannelRepository and lets callers ask the repository
 * to re-check it or read whether chat needs auditing.
 */
package com.dormelin.ixdarix.v3.ui.message

import androidx.lifecycle.ViewModel
import com.dormelin.ixdarix.core.data.repository.ChannelRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.first
import javax.inject.Inject

@HiltViewModel
class MessageViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
) : ViewModel() {

    val auditState = channelRepository.getAuditStateFlow()

    /**
     * 刷新审核状态
     */
    suspend fun refreshAuditState() {
        channelRepository.checkAuditState()
    }

    /**
     * 判断聊天频道当前是否需要审核
     */
    suspend fun isChannelNeedAudit(): Boolean {
        // Suspends until the flow emits, then reads only that first value.
        return auditState.first().isNeedAudit
    }
}
