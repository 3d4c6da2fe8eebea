/*
 * Tracks, per user id, whether the app's channel needs audit, checking a local flag first and the
 * remote source only when that flag says audit is needed, then storing the remote answer locally.
 */
package com.dormelin.ixdarix.core.data.repository

import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.provider.AccountProvider
import com.dormelin.ixdarix.core.data.source.local.LocalChannelDataSource
import com.dormelin.ixdarix.core.data.source.remote.RemoteChannelDataSource
import com.dormelin.ixdarix.core.model.channel.ChannelAuditState
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@Singleton
class ChannelRepository(
    private val localDataSource: LocalChannelDataSource,
    private val remoteDataSource: RemoteChannelDataSource,
    private val accountProvider: AccountProvider,
) {
    /**
     * Entries exist only after getAuditStateFlow runs for that user; checkAuditState updates
     * existing entries and never creates one.
     */
    private val auditStates = HashMap<String, MutableStateFlow<ChannelAuditState>>()

    suspend fun checkAuditState() {
        if (!localDataSource.isChannelNeedAudit()) {
            auditStates[accountProvider.getUserId()]?.update { it.copy(isNeedAudit = false) }
        } else remoteDataSource.getAuditState().collect { dataState ->
            when (dataState) {
                is DataState.Success -> {
                    // Only a Success with non-null data is applied; loading or error states leave
                    // the state untouched.
                    dataState.data?.let {
                        it.isNeedAudit.also { needAudit ->
                            auditStates[accountProvider.getUserId()]?.update { state ->
                                state.copy(isNeedAudit = needAudit)
                            }
                            // Written even when no flow exists for the user, so the local flag
                            // follows the last remote answer.
                            localDataSource.updateChannelAuditState(needAudit)
                        }
                    }
                }

                else -> {}
            }
        }
    }

    fun getAuditStateFlow(): StateFlow<ChannelAuditState> {
        return auditStates.getOrPut(accountProvider.getUserId()) {
            MutableStateFlow(ChannelAuditState())
        }.asStateFlow()
    }
}
