/*
 * Implements the view model's Factory interface by passing the initial state to the delegate
 * factory, which adds the repository.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.unlock;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DeckUnlockViewModel_Factory_Impl implements DeckUnlockViewModel.Factory {
  public DeckUnlockViewModel_Factory delegateFactory;

  @Override
  public DeckUnlockViewModel create(DeckUnlockUiState initialState) {
    return delegateFactory.get(initialState);
  }
}
