/*
 * Wraps a diviner auth state that Gson reads from the JSON field "type".
 */
package com.dormelin.ixdarix.v7.model.user

import com.google.gson.annotations.SerializedName

data class DivinerAuthStatus(
    @SerializedName("type")
    val state: DivinerAuthState
)
