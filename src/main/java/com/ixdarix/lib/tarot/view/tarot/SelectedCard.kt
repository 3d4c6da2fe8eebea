/*
 * Records a picked card by name with its rotation in degrees.
 */
package com.ixdarix.lib.tarot.view.tarot

data class SelectedCard
(
    val cardName: String,
    /** 以角度为单位的旋转角度 */
    val rotation: Float
)
{
}
