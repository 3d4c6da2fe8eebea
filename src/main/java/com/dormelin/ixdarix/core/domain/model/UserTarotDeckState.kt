/*
 * Records which deck is in use for each of the three card types.
 */
package com.dormelin.ixdarix.core.domain.model

import com.dormelin.ixdarix.core.model.tarot.TarotType

data class UserTarotDeckState(
    val usingTarotDeckId: String,
    val usingLenormandDeckId: String,
    val usingOracleDeckId: String,
) {
    /**
     * The when is exhaustive, so every new TarotType value needs its own branch here.
     */
    fun usingDeckId(tarotType: TarotType) = when (tarotType) {
        TarotType.TAROT -> usingTarotDeckId
        TarotType.LENORMAND -> usingLenormandDeckId
        TarotType.ORACLE -> usingOracleDeckId
    }
}
