package com.ixdarix.lib.tarot.view.tarot

/** 预抽取牌。 */
data class PreDrawCard
(
    val cardName: String,
    val rotation: Float = 0.0F
)
