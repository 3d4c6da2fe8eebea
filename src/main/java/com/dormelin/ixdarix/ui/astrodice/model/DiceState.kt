/*
 * Sealed, so a when over the states needs no else branch; Dicing and Diced carry the same roll.
 */
package com.dormelin.ixdarix.ui.astrodice.model

import com.dormelin.ixdarix.core.model.dice.AstroDice

/**
 * The astro-dice screen: idle, dice in the air (the roll is already chosen), dice settled.
 */
sealed interface DiceState {
    data object Initial : DiceState

    data class Dicing(val dice: AstroDice) : DiceState

    data class Diced(val dice: AstroDice) : DiceState
}
