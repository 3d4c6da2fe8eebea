/*
 * Pairs each of the three astro dice with its annotation.
 */
package com.dormelin.ixdarix.core.model.dice

data class AstroDiceAnnotations(
    val zodiacSign: DiceAnnotation,
    val house: DiceAnnotation,
    val planet: DiceAnnotation
)
