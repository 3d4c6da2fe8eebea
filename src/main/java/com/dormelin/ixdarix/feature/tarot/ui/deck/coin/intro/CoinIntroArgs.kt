/*
 * Carries the coin name and deck id into the coin intro screen as parcelable fragment arguments.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.coin.intro

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoinIntroArgs(
  val coinName: String,
  val deckId: String,
) : Parcelable
