/*
 * Sets SpreadListFragment's imageLoader field: injectMembers reads one ImageLoader from the
 * provider on each call and passes it to the static injectImageLoader.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread;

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
    "KotlinInternalInJava"
})
public final class SpreadListFragment_MembersInjector implements MembersInjector<SpreadListFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public SpreadListFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(SpreadListFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(SpreadListFragment instance, ImageLoader imageLoader) {
    // Writes the field directly, so imageLoader must be visible within this package. It is the
    // only member set here.
    instance.imageLoader = imageLoader;
  }
}
