/*
 * Observes a nullable new-user flag as a flow and clears it.
 */
package com.dormelin.ixdarix.core.data.repository

import kotlinx.coroutines.flow.Flow

interface NewUserRepository {
    fun observeNewUser(): Flow<Boolean?>

    fun clearNewUser()
}
