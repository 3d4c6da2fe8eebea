/*
 * Holds the coin name, the deck id and the async load state of the card introduction shown on the
 * coin intro screen.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.coin.intro

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.dormelin.ixdarix.core.model.tarot.TarotCardIntroduction

data class CoinIntroUiState(
  val coinName: String,
  val deckId: String,
  val coinIntro: Async<TarotCardIntroduction> = Uninitialized,
) : MavericksState {
  /**
   * Mavericks uses this constructor to build the initial state from the fragment arguments, with
   * coinIntro starting as Uninitialized.
   */
  constructor(args: CoinIntroArgs) : this(coinName = args.coinName, deckId = args.deckId)
}
