/*
 * Keeps the current user in a state flow, starting from a default User; id and coin checks read
 * its latest value, and refresh just calls doRefresh.
 */
package com.dormelin.ixdarix.core.data.provider

import com.dormelin.ixdarix.core.model.user.User
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

abstract class AccountProvider {
    private val scope = MainScope()
    private val userState = MutableStateFlow(User())
    private val userFlow: StateFlow<User> = userState

    fun getUserId() = userFlow.value.id

    fun getUserFlow(): StateFlow<User> = userFlow

    fun hasEnoughCatCoins(needed: Int): Boolean {
        return userFlow.value.catCoins.toInt() >= needed
    }

    fun refresh() {
        doRefresh()
    }

    /**
     * Emits on MainScope in a new coroutine, so reads see the new user only after the returned Job
     * runs.
     */
    fun updateUser(user: User): Job {
        return scope.launch { userState.emit(user) }
    }

    abstract fun doRefresh()
}
