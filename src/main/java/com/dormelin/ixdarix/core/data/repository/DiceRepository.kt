package com.dormelin.ixdarix.core.data.repository

import com.dormelin.ixdarix.core.model.dice.AstroDice

/**
 * Loads and submits astro dice. Availability is checked on a nullable string.
 */
interface DiceRepository {
    suspend fun getDice(): Result<AstroDice?>

    suspend fun submitDice(dice: AstroDice): Result<Unit>

    fun isDiceAvailable(dice: String?): Boolean
}
