/*
 * Fills DeckListFragment's imageLoader field. injectMembers takes one ImageLoader from the
 * provider kept since construction and passes it to the static setter.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list;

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
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DeckListFragment_MembersInjector implements MembersInjector<DeckListFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public DeckListFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(DeckListFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  // Assigns the field directly, so imageLoader must be visible within this package and is filled
  // after the fragment is constructed, not by its constructor.
  public static void injectImageLoader(DeckListFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
