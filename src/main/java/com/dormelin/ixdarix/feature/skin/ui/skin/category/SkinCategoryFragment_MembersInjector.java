/*
 * Sets the fragment's imageLoader field from a provider when the fragment is injected.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin.category;

import com.dormelin.ixdarix.core.network.image.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SkinCategoryFragment_MembersInjector implements MembersInjector<SkinCategoryFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public SkinCategoryFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(SkinCategoryFragment instance) {
    // Asks the provider for an ImageLoader on every injection, so whether fragments share one
    // instance depends on that provider's binding.
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(SkinCategoryFragment instance, ImageLoader imageLoader) {
    // Writes the field directly, so imageLoader must be accessible from this package.
    instance.imageLoader = imageLoader;
  }
}
