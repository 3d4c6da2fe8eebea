/*
 * Reads per-user app settings from the server, one request per key. Each public getter passes a
 * key to getAppConfig, which posts it as the form field "key" with the current auth headers and
 * wraps the result with asDataState. The flows are cold, so every collection asks the server
 * again. Most keys come from RemoteUserAppConfigType; the diviner rules key is a constant of its
 * own.
 */
package com.dormelin.ixdarix.core.data.source.remote.user.appconfig

import com.dormelin.ixdarix.core.data.api.UserAppConfigApi
import com.dormelin.ixdarix.core.data.asDataState
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.model.user.appconfig.UserAppConfig
import com.dormelin.ixdarix.core.data.provider.AuthProvider
import com.dormelin.ixdarix.core.network.formBody
import com.dormelin.ixdarix.core.network.networkFlow
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * Per-user settings from `api/appconfig/getAppConfig`, one value per key (form field "key").
 */
@Singleton
class RemoteUserAppConfigDataSource(
    private val authProvider: AuthProvider,
    private val userAppConfigApi: UserAppConfigApi,
) {
    /** "1" when the withdrawal button is shown. */
    fun getWithdrawal(): Flow<DataState<UserAppConfig>> = getAppConfig(RemoteUserAppConfigType.WITHDRAWAL_BUTTON_DISPLAY_STATE.key)

    /** Text of the withdrawal button. */
    fun getWithdrawalTitle(): Flow<DataState<UserAppConfig>> = getAppConfig(RemoteUserAppConfigType.WITHDRAWAL_BUTTON_TEXT.key)

    /** "1" when the WeChat-to-Alipay wallet migration button is shown. */
    fun getWalletTransfer(): Flow<DataState<UserAppConfig>> = getAppConfig(RemoteUserAppConfigType.WITHDRAWAL_WALLET_MIGRATION_BUTTON_DISPLAY_STATE.key)

    /** Rules text shown to users applying to become a diviner. */
    fun getAugurApplyRules(): Flow<DataState<UserAppConfig>> = getAppConfig(KEY_AUGUR_APPLY_RULES)

    /**
     * Auth headers are read inside the request block, so a collection made after sign-in sends the
     * new ones.
     */
    private fun getAppConfig(key: String): Flow<DataState<UserAppConfig>> = networkFlow {
        userAppConfigApi.getAppConfig(
            headers = authProvider.getAuthParams(),
            body = formBody { add("key", key) }
        )
    }.asDataState()

    companion object {
        // This key is not an entry of RemoteUserAppConfigType; getAugurApplyRules passes it
        // directly.
        const val KEY_AUGUR_APPLY_RULES = "augurApplyRules"
    }
}

/** The settings that [RemoteUserAppConfigWorker] fetches, with the key each is asked by. */
enum class RemoteUserAppConfigType(val key: String) {
    /**
     * Renaming an entry keeps the request the same, but changing its string asks the server for a
     * different setting.
     */
    WITHDRAWAL_BUTTON_DISPLAY_STATE("withdrawal"),
    WITHDRAWAL_BUTTON_TEXT("withdrawalTitle"),
    WITHDRAWAL_WALLET_MIGRATION_BUTTON_DISPLAY_STATE("walletTransfer"),
}
