package com.ixdarix.lib.tarot.view.tarot

/**
 * Placement of one card slot and the group it draws from.
 */
interface IPosition
{
    /** X坐标 */
    val x: Float
    /** Y坐标 */
    val y: Float
    /** 旋转角度 */
    val rotation: Float
    /** 这个位置定义是为了获取哪一个分组中的牌。 */
    val cardGroupId: CardGroupId
    /** 位置说明。 */
    val hint: String?
}
