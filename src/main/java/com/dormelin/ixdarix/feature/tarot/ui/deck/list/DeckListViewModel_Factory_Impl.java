/*
 * Adapts DeckListViewModel.Factory to DeckListViewModel_Factory. create forwards the initial state
 * to delegateFactory.get, which adds the injected dependencies.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DeckListViewModel_Factory_Impl implements DeckListViewModel.Factory {
  public DeckListViewModel_Factory delegateFactory;

  @Override
  public DeckListViewModel create(DeckListUiState initialState) {
    return delegateFactory.get(initialState);
  }
}
