package com.dormelin.ixdarix.core.data.repository

import com.dormelin.ixdarix.core.model.user.DivinerPermissionApplyDetail
import kotlinx.coroutines.flow.Flow

/**
 * Diviner status, profile and permission operations for the signed-in user, each returned as a
 * Flow.
 */
interface UserRepository {
    fun queryDivinerStatus(): Flow<*>

    fun queryDivinerInfo(): Flow<*>

    fun applyDivinerPermission(divinerPermissionApply: DivinerPermissionApplyDetail): Flow<*>

    fun applyDivinerInfo(
        userAvatarUri: String,
        divinationTypes: List<*>,
        introduction: String,
    ): Flow<*>

    fun updateUserAvatar(): Flow<*>
}
