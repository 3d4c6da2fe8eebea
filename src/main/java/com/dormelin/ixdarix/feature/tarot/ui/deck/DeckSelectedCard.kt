/*
 * A parcelable card choice: a card name and its rotation in degrees.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeckSelectedCard(val name: String, val rotation: Float) : Parcelable
