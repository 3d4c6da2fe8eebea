/*
 * Serializable wrapper for one string, which has no default, so decoding fails when it is absent.
 */
package com.dormelin.ixdarix.core.data.model.user.appconfig

import kotlinx.serialization.Serializable

@Serializable
data class UserAppConfig(
    val value: String,
)
