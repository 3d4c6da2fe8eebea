/*
 * Creates ImageLoader objects from a Context that the injected provider supplies on every get
 * call.
 */
package com.dormelin.ixdarix.core.network.image;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImageLoader_Factory implements Factory<ImageLoader> {
  /**
   * Must be assigned before get is called; otherwise get throws NullPointerException.
   */
  public Provider<Context> contextProvider;

  @Override
  public ImageLoader get() {
    return newInstance(contextProvider.get());
  }

  public static ImageLoader newInstance(Context context) {
    return new ImageLoader(context);
  }
}
