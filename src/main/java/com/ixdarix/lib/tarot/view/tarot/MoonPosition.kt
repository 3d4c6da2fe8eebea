/*
 * Places one card slot at x, y with a rotation, naming the card group it takes cards from and an
 * optional hint.
 */
package com.ixdarix.lib.tarot.view.tarot

data class MoonPosition
(
    /** X坐标 */
    override val x: Float,
    /** Y坐标 */
    override val y: Float,
    /** 旋转角度 */
    override val rotation: Float = 0.0F,
    /** 这个位置定义是为了获取哪一个分组中的牌。 */
    override val cardGroupId: CardGroupId = CardGroupId.AllCards,
    /** 位置说明。 */
    override val hint: String? = null
) : IPosition
{
}
