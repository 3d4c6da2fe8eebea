/*
 * Sets the image loader on DeckListSearchFragment. injectMembers pulls a value from the provider
 * on every call and passes it to the static setter. The setter can also be used on its own.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list.search;

import com.dormelin.ixdarix.core.network.image.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DeckListSearchFragment_MembersInjector implements MembersInjector<DeckListSearchFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public DeckListSearchFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(DeckListSearchFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(DeckListSearchFragment instance, ImageLoader imageLoader) {
    // A direct field write, which requires the fragment's imageLoader field to be visible within
    // this package.
    instance.imageLoader = imageLoader;
  }
}
