/*
 * Fills SpreadDetailsFragment's imageLoader field. On each call, injectMembers takes one
 * ImageLoader from the provider and passes it to injectImageLoader, which assigns the field
 * directly.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.details;

import com.dormelin.ixdarix.core.network.image.ImageLoader;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SpreadDetailsFragment_MembersInjector implements MembersInjector<SpreadDetailsFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public SpreadDetailsFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(SpreadDetailsFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Static, so the field can be set from a given loader without any provider.
   */
  public static void injectImageLoader(SpreadDetailsFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
