/*
 * Serializable settings for withdrawal button visibility and label text.
 */
package com.dormelin.ixdarix.core.data.model.user.appconfig

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the input decode as hidden buttons with empty
 * text.
 */
@Serializable
data class LocalUserAppConfig(
    val isWithdrawalButtonDisplay: Boolean = false,
    val withdrawalButtonText: String = "",
    val isWithdrawalWalletMigrationButtonDisplay: Boolean = false,
)
