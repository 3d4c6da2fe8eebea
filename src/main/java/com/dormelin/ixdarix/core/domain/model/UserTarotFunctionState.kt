/*
 * Holds four independent unlock flags for Tarot, Lenormand and Oracle functions as plain booleans.
 */
package com.dormelin.ixdarix.core.domain.model

data class UserTarotFunctionState(
    val tarotDcFunctionUnlocked: Boolean,
    val lenormandBaseFunctionUnlocked: Boolean,
    val lenormandDcFunctionUnlocked: Boolean,
    val oracleDcFunctionUnlocked: Boolean
)
