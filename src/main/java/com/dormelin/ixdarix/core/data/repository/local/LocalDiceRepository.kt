/*
 * Serves dice from bundled data: every call goes straight to the local data source, with nothing
 * cached here.
 */
package com.dormelin.ixdarix.core.data.repository.local

import com.dormelin.ixdarix.core.data.repository.DiceRepository
import com.dormelin.ixdarix.core.data.source.local.LocalDiceDataSource
import com.dormelin.ixdarix.core.model.dice.AstroDice
import com.dormelin.ixdarix.core.model.dice.AstroDiceAnnotations
import com.dormelin.ixdarix.core.model.dice.Dices

/** Dice from the app's bundled assets. */
class LocalDiceRepository(
    private val localDiceDataSource: LocalDiceDataSource,
) : DiceRepository {
    override suspend fun getDice(): Dices = localDiceDataSource.getDefaultDices()

    /**
     * Annotations come from local data for the given dice, with no network call.
     */
    override suspend fun submitDice(dice: AstroDice): AstroDiceAnnotations =
        localDiceDataSource.getAstroDiceAnnotations(dice)

    /**
     * An id counts as available exactly when the data source reports it as a special skin.
     */
    override fun isDiceAvailable(diceSkinId: String): Boolean = localDiceDataSource.isSpecialDiceSkin(diceSkinId)
}
