package com.dormelin.ixdarix.core.data.repository

import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.model.None
import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.model.user.DivinerPermission
import com.dormelin.ixdarix.core.model.user.DivinerPermissionApplyDetail
import kotlinx.coroutines.flow.Flow

/**
 * Applying to become a diviner: permissions, their apply states, the rules text and the two kinds
 * of application, each returned as a Flow.
 */
interface UserRepository {
    fun applyDiviner(nickname: String, divinerPermissions: List<DivinerPermission>, info: String?): Flow<Response<None>>
    fun getDivinerPermissionApplyStateList(): Flow<Response<List<DivinerPermissionApplyDetail>>>
    fun getDivinerPermissionList(): Flow<Response<List<DivinerPermission>>>
    fun getUserDivinerApplyRulesText(): Flow<DataState<String>>
    fun requestCoinAuditDivinerPermission(detail: DivinerPermissionApplyDetail): Flow<Response<None>>
}
