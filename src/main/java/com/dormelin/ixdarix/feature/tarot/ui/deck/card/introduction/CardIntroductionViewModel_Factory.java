/*
 * Builds CardIntroductionViewModel in two steps: the constructor takes the preferences and the
 * card-introduction use case, then the image loader is set as a field through
 * CardIntroductionViewModel_MembersInjector. The three provider fields are assigned outside this
 * class and must be set before get() is called.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.card.introduction;

import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences;
import com.dormelin.ixdarix.core.domain.usecase.tarot.GetTarotCardIntroductionUseCase;
import com.dormelin.ixdarix.core.network.image.ImageLoader;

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
    "KotlinInternalInJava",
    "cast"
})
public final class CardIntroductionViewModel_Factory implements Factory<CardIntroductionViewModel> {
  public Provider<UserTarotPreferences> preferencesProvider;

  public Provider<GetTarotCardIntroductionUseCase> useCaseProvider;

  public Provider<ImageLoader> imageLoaderProvider;

  @Override
  public CardIntroductionViewModel get() {
    CardIntroductionViewModel instance = newInstance(preferencesProvider.get(), useCaseProvider.get());
    // Field injection runs after construction, so imageLoader is still unset while the constructor
    // runs and cannot be relied on there.
    CardIntroductionViewModel_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    return instance;
  }

  public static CardIntroductionViewModel newInstance(UserTarotPreferences preferences,
      GetTarotCardIntroductionUseCase useCase) {
    return new CardIntroductionViewModel(preferences, useCase);
  }
}
