/*
 * Sets the imageLoader field on an existing CardIntroductionFragment. injectMembers draws a value
 * from the stored provider and delegates to the static injectImageLoader, which other code can
 * also call with a value it already holds.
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
public final class CardIntroductionFragment_MembersInjector implements MembersInjector<CardIntroductionFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public CardIntroductionFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(CardIntroductionFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  // Writes the field directly, so imageLoader must not be private in CardIntroductionFragment.
  public static void injectImageLoader(CardIntroductionFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
