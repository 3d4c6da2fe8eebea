/*
 * Fills ImagePreviewActivity's imageLoader field. injectMembers takes one ImageLoader from the
 * provider on each call and passes it to the static injectImageLoader, which assigns the field
 * directly.
 */
package com.dormelin.ixdarix.feature.image.preview;

import com.dormelin.ixdarix.core.network.image.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
})
public final class ImagePreviewActivity_MembersInjector implements MembersInjector<ImagePreviewActivity> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public ImagePreviewActivity_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(ImagePreviewActivity instance) {
    // The provider is asked on every injection, so whether instances are shared depends on how it
    // is bound.
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(ImagePreviewActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
