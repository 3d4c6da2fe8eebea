/*
 * Serializable holder grouping the zodiac-sign, house and planet dice lists with a shared scale
 * value.
 */
package com.dormelin.ixdarix.core.model.dice

import kotlinx.serialization.Serializable

@Serializable
data class Dices(
    val scaleForNormalSize: Float,
    val zodiacSigns: List<Dice>,
    val houses: List<Dice>,
    val planets: List<Dice>,
)
