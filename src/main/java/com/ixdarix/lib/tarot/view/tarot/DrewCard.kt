package com.ixdarix.lib.tarot.view.tarot

/** 抽到的卡牌。 */
data class DrewCard
(
    /** 卡牌名称 */
    val name: String,
    /** 以角度为单位的旋转角度 */
    val rotation: Float
)
