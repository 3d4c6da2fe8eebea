/*
 * Serializable holder of three annotation lists, one each for zodiac signs, houses and planets.
 */
package com.dormelin.ixdarix.core.model.dice

import kotlinx.serialization.Serializable

@Serializable
data class DiceAnnotations(
    val zodiacSigns: List<DiceAnnotation>,
    val houses: List<DiceAnnotation>,
    val planets: List<DiceAnnotation>,
)
