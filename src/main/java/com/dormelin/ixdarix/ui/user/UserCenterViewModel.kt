/*
 * Exposes channel audit and new-user state to the user center screen: audit states from the
 * repository flow are copied into LiveData from construction on, while the new-user flag is read
 * straight from its repository flow.
 */
package com.dormelin.ixdarix.ui.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dormelin.ixdarix.core.data.repository.ChannelRepository
import com.dormelin.ixdarix.core.data.repository.NewUserRepository
import com.dormelin.ixdarix.core.model.channel.ChannelAuditState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class UserCenterViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    private val newUserRepository: NewUserRepository
) : ViewModel() {

    /**
     * Starts with a default ChannelAuditState, so auditState.value is non-null before the first
     * emission.
     */
    private val mutableAuditState = MutableLiveData(ChannelAuditState())
    val auditState: LiveData<ChannelAuditState> = mutableAuditState

    val newUserState: LiveData<Boolean?> =
        newUserRepository.observeNewUser().asLiveData()

    init {
        // Mirror every audit state emitted by the repository into the LiveData
        viewModelScope.launch {
            channelRepository.getAuditStateFlow().collect { state ->
                mutableAuditState.value = state
            }
        }
    }

    fun refreshNewUser() {
        newUserRepository.clearNewUser()
    }

    fun isChannelAuditAllowed(): Boolean {
        // Returns the stored isNeedAudit flag, falling back to true only if the LiveData holds
        // null.
        return auditState.value?.isNeedAudit ?: true
    }

    /**
     * Runs in viewModelScope, so it is cancelled when the ViewModel is cleared; the returned Job
     * lets callers wait on or cancel it.
     */
    fun checkAuditState(): Job = viewModelScope.launch {
        channelRepository.checkAuditState()
    }
}
