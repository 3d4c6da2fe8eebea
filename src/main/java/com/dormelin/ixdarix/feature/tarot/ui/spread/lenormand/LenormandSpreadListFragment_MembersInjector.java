/*
 * Fills the fragment's imageLoader field. injectMembers takes an ImageLoader from the provider on
 * each call, while the static injectImageLoader assigns a given instance directly without a
 * provider.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.lenormand;

import com.dormelin.ixdarix.core.network.image.ImageLoader;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class LenormandSpreadListFragment_MembersInjector implements MembersInjector<LenormandSpreadListFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public LenormandSpreadListFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(LenormandSpreadListFragment instance) {
    // get runs on every injection. Whether it yields a shared loader or a fresh one depends on how
    // ImageLoader is bound.
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(LenormandSpreadListFragment instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
