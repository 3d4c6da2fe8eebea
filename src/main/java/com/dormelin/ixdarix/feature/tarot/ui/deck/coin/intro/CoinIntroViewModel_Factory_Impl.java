/*
 * Implements CoinIntroViewModel.Factory by passing the initial state unchanged to
 * CoinIntroViewModel_Factory.get.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.coin.intro;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CoinIntroViewModel_Factory_Impl implements CoinIntroViewModel.Factory {
  // Must be assigned before create runs; create adds no logic of its own.
  public CoinIntroViewModel_Factory delegateFactory;

  @Override
  public CoinIntroViewModel create(CoinIntroUiState initialState) {
    return delegateFactory.get(initialState);
  }
}
