/*
 * Creates LocalTarotDataSource objects for Dagger. get() fetches a Context and a Json from its
 * providers, and the static newInstance() passes them to the constructor unchanged.
 */
package com.dormelin.ixdarix.core.data.source.local;

import android.content.Context;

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
public final class LocalTarotDataSource_Factory implements Factory<LocalTarotDataSource> {
  public Provider<Context> contextProvider;

  public Provider<Json> jsonProvider;

  @Override
  public LocalTarotDataSource get() {
    // Any unassigned provider field makes this throw NullPointerException. contextProvider is read
    // before jsonProvider.
    return newInstance(contextProvider.get(), jsonProvider.get());
  }

  public static LocalTarotDataSource newInstance(Context context, Json json) {
    return new LocalTarotDataSource(context, json);
  }
}
