/*
 * Builds LocalChannelDataSource objects for Dagger from four dependencies: a Context, a Json
 * instance, a ChannelProvider and an AccountProvider. get() pulls each value from its provider
 * field and passes it to newInstance(). newInstance() only calls the constructor, so code that
 * already holds the four values can use it directly.
 */
package com.dormelin.ixdarix.core.data.source.local;

import android.content.Context;

import com.dormelin.ixdarix.core.data.provider.AccountProvider;
import com.dormelin.ixdarix.core.data.provider.ChannelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalChannelDataSource_Factory implements Factory<LocalChannelDataSource> {
  public Provider<Context> contextProvider;

  public Provider<Json> jsonProvider;

  public Provider<ChannelProvider> channelProvider;

  public Provider<AccountProvider> accountProvider;

  @Override
  public LocalChannelDataSource get() {
    // The providers are queried left to right, starting with contextProvider. All four fields must
    // be assigned before this runs, or it throws NullPointerException.
    return newInstance(contextProvider.get(), jsonProvider.get(), channelProvider.get(), accountProvider.get());
  }

  public static LocalChannelDataSource newInstance(Context context, Json json,
      ChannelProvider channelProvider, AccountProvider accountProvider) {
    return new LocalChannelDataSource(context, json, channelProvider, accountProvider);
  }
}
