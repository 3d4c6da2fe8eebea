/*
 * Serializable enum naming the three dice; with no SerialName, each is encoded by its constant
 * name.
 */
package com.dormelin.ixdarix.core.model.dice

import kotlinx.serialization.Serializable

/**
 * The three dice of the astro-dice ("sup_name"), as Dices groups them.
 */
@Serializable
enum class DiceSeries {
    ZodiacSign,
    House,
    Planet,
}
