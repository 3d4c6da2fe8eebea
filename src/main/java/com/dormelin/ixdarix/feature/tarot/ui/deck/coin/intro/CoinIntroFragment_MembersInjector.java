/*
 * Fills a CoinIntroFragment's image loader field: injectMembers takes one ImageLoader from the
 * provider on each call and passes it to the static setter, which other code can also call
 * directly.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.coin.intro;

import com.dormelin.ixdarix.core.network.image.ImageLoader;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class CoinIntroFragment_MembersInjector implements MembersInjector<CoinIntroFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public CoinIntroFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(CoinIntroFragment instance) {
    // Each injection calls get() afresh; whether fragments share one loader depends on how the
    // ImageLoader binding is scoped.
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(CoinIntroFragment instance, ImageLoader imageLoader) {
    // Writes the field directly, so imageLoader must not be private in CoinIntroFragment.
    instance.imageLoader = imageLoader;
  }
}
