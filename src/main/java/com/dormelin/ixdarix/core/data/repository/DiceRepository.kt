package com.dormelin.ixdarix.core.data.repository

import com.dormelin.ixdarix.core.model.dice.AstroDice
import com.dormelin.ixdarix.core.model.dice.AstroDiceAnnotations
import com.dormelin.ixdarix.core.model.dice.Dices

/**
 * Loads the dice faces and the annotations of a cast.
 */
interface DiceRepository {
    suspend fun getDice(): Dices
    suspend fun submitDice(dice: AstroDice): AstroDiceAnnotations
    fun isDiceAvailable(diceSkinId: String): Boolean
}
