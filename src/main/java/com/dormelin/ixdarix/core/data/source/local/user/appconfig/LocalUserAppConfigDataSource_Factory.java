/*
 * Supplies LocalUserAppConfigDataSource objects whose only dependency is a Context. get() reads
 * the Context from contextProvider, and newInstance() passes it to the constructor.
 */
package com.dormelin.ixdarix.core.data.source.local.user.appconfig;

import android.content.Context;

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
public final class LocalUserAppConfigDataSource_Factory implements Factory<LocalUserAppConfigDataSource> {
  public Provider<Context> contextProvider;

  @Override
  public LocalUserAppConfigDataSource get() {
    // contextProvider must be assigned before the first call, and each call yields a new data
    // source object.
    return newInstance(contextProvider.get());
  }

  public static LocalUserAppConfigDataSource newInstance(Context context) {
    return new LocalUserAppConfigDataSource(context);
  }
}
