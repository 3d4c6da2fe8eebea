/*
 * Fills AstroDiceActivity's fields: injectMembers takes one ImageLoader from the provider on each
 * call and passes it to injectImageLoader, which assigns the activity's imageLoader field
 * directly, so that field cannot be private.
 */
package com.dormelin.ixdarix.ui.astrodice;

import com.dormelin.ixdarix.core.network.image.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class AstroDiceActivity_MembersInjector implements MembersInjector<AstroDiceActivity> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public AstroDiceActivity_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(AstroDiceActivity instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(AstroDiceActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
