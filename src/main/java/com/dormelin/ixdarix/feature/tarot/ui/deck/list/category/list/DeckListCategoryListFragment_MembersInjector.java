/*
 * Fills the image loader field of DeckListCategoryListFragment. injectMembers takes a value from
 * the provider on each call and hands it to the static setter. Code that already holds a loader
 * can call that setter directly.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list.category.list;

import com.dormelin.ixdarix.core.network.image.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DeckListCategoryListFragment_MembersInjector implements MembersInjector<DeckListCategoryListFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public DeckListCategoryListFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(DeckListCategoryListFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(DeckListCategoryListFragment instance, ImageLoader imageLoader) {
    // Assigns the field directly, so the fragment's imageLoader field cannot be private.
    instance.imageLoader = imageLoader;
  }
}
