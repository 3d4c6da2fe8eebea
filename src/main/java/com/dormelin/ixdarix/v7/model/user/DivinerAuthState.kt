/*
 * Lets Gson map the JSON strings "0", "1" and "2" to auth states. isAuditing is true only for
 * AUDITING.
 */
package com.dormelin.ixdarix.v7.model.user

import com.google.gson.annotations.SerializedName

enum class DivinerAuthState {
    @SerializedName("0")
    NONE,

    @SerializedName("1")
    AUDITING,

    @SerializedName("2")
    PASSED;

    val isAuditing: Boolean
        get() = this == AUDITING
}
