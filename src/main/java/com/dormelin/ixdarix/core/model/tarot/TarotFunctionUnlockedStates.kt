/*
 * Records which tarot, lenormand and oracle functions are unlocked, along with a default oracle
 * deck id, serialized under short keys.
 */
package com.dormelin.ixdarix.core.model.tarot

import com.dormelin.ixdarix.core.model.serializer.BooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The four flags have no defaults, so decoding fails if one is missing. Only the deck id falls
 * back, to the "0" sentinel.
 */
@Serializable
data class TarotFunctionUnlockedStates(
    @Serializable(BooleanSerializer::class)
    @SerialName("tarotDc")
    val tarotDcFunctionUnlocked: Boolean,
    @Serializable(BooleanSerializer::class)
    @SerialName("rnBase")
    val lenormandBaseFunctionUnlocked: Boolean,
    @Serializable(BooleanSerializer::class)
    @SerialName("rnDc")
    val lenormandDcFunctionUnlocked: Boolean,
    @Serializable(BooleanSerializer::class)
    @SerialName("oracleCard")
    val oracleDcFunctionUnlocked: Boolean,
    @SerialName("defOracleId")
    val oracleDefaultDeckId: String = DEFAULT_ORACLE_DECK_ID_NONE,
) {
    /**
     * Both "" and "0" mean no deck and give false, while "12" gives true.
     */
    fun hasOracleDefaultDeckId(): Boolean =
        oracleDefaultDeckId.isNotEmpty() && oracleDefaultDeckId != DEFAULT_ORACLE_DECK_ID_NONE

    companion object {
        private const val DEFAULT_ORACLE_DECK_ID_NONE = "0"
    }
}
