/*
 * Carries the default deck id for tarot, Lenormand and oracle.
 */
package com.dormelin.ixdarix.core.domain.model

data class DefaultTarotConfigs(
    val defaultTarotDeckId: String,
    val defaultLenormandDeckId: String,
    val defaultOracleDeckId: String,
)
