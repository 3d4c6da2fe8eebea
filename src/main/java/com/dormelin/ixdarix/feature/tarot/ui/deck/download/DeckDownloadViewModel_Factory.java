/*
 * Creates DeckDownloadViewModel instances: get takes a DownloadTarotDeckUseCase from the provider
 * and passes it to newInstance, which calls the constructor.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.download;

import com.dormelin.ixdarix.core.domain.usecase.tarot.DownloadTarotDeckUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class DeckDownloadViewModel_Factory implements Factory<DeckDownloadViewModel> {
  // Must be assigned before get is called, or get throws a NullPointerException.
  public Provider<DownloadTarotDeckUseCase> useCaseProvider;

  @Override
  public DeckDownloadViewModel get() {
    // Asks the provider on each call, so every view model receives whatever use case the binding
    // yields at that moment.
    return newInstance(useCaseProvider.get());
  }

  public static DeckDownloadViewModel newInstance(DownloadTarotDeckUseCase useCase) {
    return new DeckDownloadViewModel(useCase);
  }
}
