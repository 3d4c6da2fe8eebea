/*
 * Dagger factory for ScAuthProvider. get reads a ChannelProvider from the channelProvider field
 * and passes it through newInstance to the constructor. The field must be assigned before get is
 * called, or get throws NullPointerException. There is no shared InstanceHolder here, because the
 * factory carries a dependency.
 */
package com.dormelin.ixdarix.v7.provider;

import com.dormelin.ixdarix.core.data.provider.ChannelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScAuthProvider_Factory implements Factory<ScAuthProvider> {
  public Provider<ChannelProvider> channelProvider;

  @Override
  public ScAuthProvider get() {
    return newInstance(channelProvider.get());
  }

  public static ScAuthProvider newInstance(ChannelProvider channelProvider) {
    return new ScAuthProvider(channelProvider);
  }
}
