/*
 * A state flow holds the flag; the init collector reloads it whenever the signed-in account
 * changes, and clearNewUser forces a reload. Both run in the injected scope.
 */
package com.dormelin.ixdarix.core.data.repository.remote

import com.dormelin.ixdarix.core.data.model.resultOrThrowError
import com.dormelin.ixdarix.core.data.provider.AccountProvider
import com.dormelin.ixdarix.core.data.repository.NewUserRepository
import com.dormelin.ixdarix.core.data.source.remote.user.RemoteNewUserDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * "New" flag of the user centre: true while the customer service has messages the user has not
 * read. Loaded for each signed-in account; null until known.
 */
class RemoteNewUserRepository(
    private val accountProvider: AccountProvider,
    private val remoteNewUserDataSource: RemoteNewUserDataSource,
    private val coroutineScope: CoroutineScope,
) : NewUserRepository {

    private val newUserState = MutableStateFlow<Boolean?>(null)

    init {
        coroutineScope.launch {
            // distinctUntilChangedBy id skips repeat emissions of the same account; each new id
            // first resets the flag to null, and an empty id leaves it null with no request.
            accountProvider.getUserFlow()
                .distinctUntilChangedBy { it.id }
                .onEach { newUserState.value = null; if (it.id.isNotEmpty()) load() }
                .collect()
        }
    }

    override fun observeNewUser(): Flow<Boolean?> = newUserState

    override fun clearNewUser() {
        newUserState.value = null
        // Reloads after clearing, so the flag comes back true if unread messages remain.
        coroutineScope.launch { load() }
    }

    private suspend fun load() {
        // Errors are printed and swallowed, leaving the flag null; a null result counts as 0, so a
        // count of 0 gives false and 3 gives true.
        remoteNewUserDataSource.getUnreadCustomerServiceMsgCount()
            .map { it.resultOrThrowError() }
            .catch { it.printStackTrace() }
            .collect { newUserState.value = (it?.count ?: 0) > 0 }
    }
}
