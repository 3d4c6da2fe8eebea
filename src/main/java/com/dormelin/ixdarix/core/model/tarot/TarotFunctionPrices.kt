package com.dormelin.ixdarix.core.model.tarot

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Per-function feature prices. */
@Serializable
data class TarotFunctionPrices(
    @SerialName("tarot_dc_price") val tarotDcFunctionPrice: String = "",
    @SerialName("rn_dc_price") val lenormandDcFunctionPrice: String = "",
    @SerialName("rn_base_price") val lenormandBaseFunctionPrice: String = "",
    @SerialName("all_price") val allFunctionsPrice: String = "",
)
