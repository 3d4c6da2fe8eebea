/*
 * Fills the imageLoader field of a CardIntroductionViewModel after it exists.
 * CardIntroductionViewModel_Factory calls the static injectImageLoader right after construction;
 * injectMembers instead pulls a value from the stored provider first.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.card.introduction;

import com.dormelin.ixdarix.core.network.image.ImageLoader;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "cast"
})
public final class CardIntroductionViewModel_MembersInjector implements MembersInjector<CardIntroductionViewModel> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public CardIntroductionViewModel_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(CardIntroductionViewModel instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  // Direct field write, so the view model's imageLoader field has to be visible to this package.
  public static void injectImageLoader(CardIntroductionViewModel instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
