/*
 * Implements UserRepository against the remote TarotApi for applying for diviner permissions,
 * listing permissions and application states, requesting a coin audit and reading the apply-rules
 * text. Each API call runs inside requestService with headers taken from AuthProvider on that call
 * and a form body built by the private helpers. The rules text comes from the app-config data
 * source instead and is remapped state by state.
 */
package com.dormelin.ixdarix.core.data.repository.remote

import com.dormelin.ixdarix.core.data.api.TarotApi
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.model.None
import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.data.provider.AuthProvider
import com.dormelin.ixdarix.core.data.repository.UserRepository
import com.dormelin.ixdarix.core.data.source.remote.user.appconfig.RemoteUserAppConfigDataSource
import com.dormelin.ixdarix.core.model.user.DivinerPermission
import com.dormelin.ixdarix.core.model.user.DivinerPermissionApplyDetail
import com.dormelin.ixdarix.core.network.formBody
import com.dormelin.ixdarix.core.network.requestService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import okhttp3.FormBody

class RemoteUserRepository(
    private val authProvider: AuthProvider,
    private val tarotApi: TarotApi,
    private val userAppConfigDataSource: RemoteUserAppConfigDataSource
) : UserRepository {

    override fun applyDiviner(
        nickname: String,
        divinerPermissions: List<DivinerPermission>,
        info: String?
    ): Flow<Response<None>> {
        return requestService {
            val form = buildApplyForm(nickname, divinerPermissions, info)
            tarotApi.applyAugurAuth(
                headers = buildAuthParams(),
                body = form
            )
        }
    }

    override fun getDivinerPermissionApplyStateList(): Flow<Response<List<DivinerPermissionApplyDetail>>> = requestService {
        tarotApi.getAuthCoinsList(buildAuthParams())
    }

    override fun getDivinerPermissionList(): Flow<Response<List<DivinerPermission>>> = requestService {
        tarotApi.getAuthList(buildAuthParams())
    }

    /**
     * Each DataState variant maps one-to-one, and only Success changes shape: a null data or null
     * value becomes an empty string, so callers never get a null rules text.
     */
    override fun getUserDivinerApplyRulesText(): Flow<DataState<String>> =
        userAppConfigDataSource.getAugurApplyRules().map { state ->
            when (state) {
                DataState.None -> DataState.None
                DataState.Loading -> DataState.Loading
                is DataState.Success -> DataState.Success(state.data?.value.orEmpty())
                is DataState.Failure -> DataState.Failure(state.state)
            }
        }

    override fun requestCoinAuditDivinerPermission(detail: DivinerPermissionApplyDetail): Flow<Response<None>> {
        return requestService {
            val form = buildCoinAuditForm(detail)
            tarotApi.submitAugurAuth(
                headers = buildAuthParams(),
                formBody = form
            )
        }
    }

    /**
     * Auth params are fetched on every request rather than stored, so the next call picks up
     * changed credentials.
     */
    private fun buildAuthParams(): Map<String, String> = authProvider.getAuthParams()

    private fun buildApplyForm(
        nickname: String,
        divinerPermissions: List<DivinerPermission>,
        info: String?
    ): FormBody {
        return formBody {
            add("name", nickname)
            // Permission ids are comma-joined, so ids "3" and "7" give "3,7", and an empty list
            // sends an empty string.
            add("authIds", divinerPermissions.joinToString(",") { it.id })
            // A null info is sent as an empty field rather than left out.
            add("info", info.orEmpty())
        }
    }

    private fun buildCoinAuditForm(detail: DivinerPermissionApplyDetail): FormBody {
        return formBody {
            // Only the detail's id is sent, and its other fields play no part in this request.
            add("aid", detail.id)
        }
    }
}
