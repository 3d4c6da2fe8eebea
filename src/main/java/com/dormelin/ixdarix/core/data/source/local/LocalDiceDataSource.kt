/*
 * Serves dice data from a JSON asset bundled with the app, decoding it on the IO dispatcher on
 * each call without caching. The full dice set and the annotations for an AstroDice come from the
 * same asset, read twice under different models. The skin check is a plain ID comparison.
 */
package com.dormelin.ixdarix.core.data.source.local

import android.content.Context

import com.dormelin.ixdarix.core.data.source.LocalDataSource
import com.dormelin.ixdarix.core.model.dice.AstroDice
import com.dormelin.ixdarix.core.model.dice.AstroDiceAnnotations
import com.dormelin.ixdarix.core.model.dice.DiceAnnotation
import com.dormelin.ixdarix.core.model.dice.DiceAnnotations
import com.dormelin.ixdarix.core.model.dice.Dices

import java.io.File

import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

import com.dormelin.ixdarix.core.data.source.FileLocator

@Singleton
class LocalDiceDataSource(
    private val appContext: Context,
    private val json: Json,
) : LocalDataSource {

    override fun getStorageDir(context: Context): File = FileLocator.getStorageDir(this, context)

    suspend fun getDefaultDices() = withContext(Dispatchers.IO) {
        getContext().resources.assets.open("datasource/dice/skin/default/DICE").use { input ->
            val jsonConfig = input.reader().readText()
            json.decodeFromString<Dices>(jsonConfig)
        }
    }

    suspend fun getAstroDiceAnnotations(dice: AstroDice) = withContext(Dispatchers.IO) {
        // This reads the same asset again, here decoded as DiceAnnotations rather than Dices.
        val dices = getContext().resources.assets.open("datasource/dice/skin/default/DICE").use { input ->
            val jsonConfig = input.reader().readText()
            json.decodeFromString<DiceAnnotations>(jsonConfig)
        }

        // Each part is matched by name; a missing entry becomes a DiceAnnotation with that name
        // and an empty string.
        AstroDiceAnnotations(
            zodiacSign = dices.zodiacSigns.firstOrNull { it.name == dice.zodiacSign.name }
                    ?: DiceAnnotation(dice.zodiacSign.name, ""),
            house = dices.houses.firstOrNull { it.name == dice.house.name }
                    ?: DiceAnnotation(dice.house.name, ""),
            planet = dices.planets.firstOrNull { it.name == dice.planet.name }
                    ?: DiceAnnotation(dice.planet.name, ""),
        )
    }

    /**
     * This is an exact string match: "17" is true, while "017" or " 17" is false.
     */
    fun isSpecialDiceSkin(diceSkinId: String): Boolean = diceSkinId == SPECIAL_DICE_SKIN_ID

    fun getContext() = appContext

    companion object {
        private const val SPECIAL_DICE_SKIN_ID = "17"
    }
}
