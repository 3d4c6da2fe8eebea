/*
 * Picks one zodiac sign, one house and one planet, each independently and uniformly at random, and
 * wraps them with the dice scale into an AstroDice.
 */
package com.dormelin.ixdarix.ui.astrodice

import com.dormelin.ixdarix.core.model.dice.AstroDice
import com.dormelin.ixdarix.core.model.dice.Dices
import kotlin.random.Random

class DiceRoller {
    fun roll(dices: Dices): AstroDice {
        val zodiacSigns = dices.zodiacSigns
        // Each list must be non-empty, because nextInt(0) throws.
        val zodiacSign = zodiacSigns[Random.nextInt(zodiacSigns.size)]
        val houses = dices.houses
        val house = houses[Random.nextInt(houses.size)]
        val planets = dices.planets
        val planet = planets[Random.nextInt(planets.size)]
        return AstroDice(dices.scaleForNormalSize, zodiacSign, house, planet)
    }
}
