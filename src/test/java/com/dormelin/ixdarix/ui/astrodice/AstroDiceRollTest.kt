package com.dormelin.ixdarix.ui.astrodice

import com.dormelin.ixdarix.core.data.repository.local.LocalDiceRepository
import com.dormelin.ixdarix.core.data.source.local.LocalDiceDataSource
import com.dormelin.ixdarix.core.network.di.NetworkModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 16: a roll of the bundled astro-dice and its annotation, both read from the dice data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AstroDiceRollTest {

    private val repository = LocalDiceRepository(
        LocalDiceDataSource(RuntimeEnvironment.getApplication(), NetworkModule.providesJson())
    )

    @Test
    fun rollYieldsAPlanetSignAndHouseOfTheDiceData() = runBlocking {
        val dices = repository.getDice()
        assertEquals(listOf(12, 12, 12), listOf(dices.planets.size, dices.zodiacSigns.size, dices.houses.size))
        repeat(40) {
            val roll = DiceRoller().roll(dices)
            assertTrue(roll.planet in dices.planets)
            assertTrue(roll.zodiacSign in dices.zodiacSigns)
            assertTrue(roll.house in dices.houses)
            assertEquals(dices.scaleForNormalSize, roll.scaleForDiceNormalSize)
        }
    }

    @Test
    fun annotationsBelongToTheRolledFaces() = runBlocking {
        val roll = DiceRoller().roll(repository.getDice())
        val annotations = repository.submitDice(roll)
        assertEquals(roll.planet.name, annotations.planet.name)
        assertEquals(roll.zodiacSign.name, annotations.zodiacSign.name)
        assertEquals(roll.house.name, annotations.house.name)
        assertTrue(listOf(annotations.planet, annotations.zodiacSign, annotations.house).all { it.annotation.isNotBlank() })
    }

    @Test
    fun onlyTheDefaultSkinIsReadFromTheBundledDice() {
        assertTrue(repository.isDiceAvailable("17"))
        assertFalse(repository.isDiceAvailable("170"))
        assertFalse(repository.isDiceAvailable(" 17"))
    }
}
