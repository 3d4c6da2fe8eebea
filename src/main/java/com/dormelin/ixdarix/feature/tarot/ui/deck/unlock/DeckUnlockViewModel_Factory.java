/*
 * Creates DeckUnlockViewModel from an initial state that the caller passes in, plus a
 * TarotRepository taken from the provider field. The static newInstance performs the construction
 * without any provider.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.unlock;

import com.dormelin.ixdarix.core.data.repository.TarotRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeckUnlockViewModel_Factory {
  public Provider<TarotRepository> tarotRepositoryProvider;

  /**
   * The repository is resolved at call time, so each view model gets whatever instance the
   * provider returns at that moment.
   */
  public DeckUnlockViewModel get(DeckUnlockUiState initialState) {
    return newInstance(initialState, tarotRepositoryProvider.get());
  }

  public static DeckUnlockViewModel newInstance(DeckUnlockUiState initialState,
      TarotRepository tarotRepository) {
    return new DeckUnlockViewModel(initialState, tarotRepository);
  }
}
