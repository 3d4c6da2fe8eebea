/*
 * Groups zodiac sign, house and planet dice with a display scale, serializable as JSON and
 * parcelable.
 */
package com.dormelin.ixdarix.core.model.dice

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AstroDice(
    val scaleForDiceNormalSize: Float,
    val zodiacSign: Dice,
    val house: Dice,
    val planet: Dice
) : Parcelable
