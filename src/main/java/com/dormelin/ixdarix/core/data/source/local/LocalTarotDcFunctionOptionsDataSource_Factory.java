/*
 * Produces LocalTarotDcFunctionOptionsDataSource objects for Dagger from a Context and a Json.
 * get() resolves both through provider fields, and newInstance() builds the object from
 * already-resolved values.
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
public final class LocalTarotDcFunctionOptionsDataSource_Factory implements Factory<LocalTarotDcFunctionOptionsDataSource> {
  public Provider<Context> contextProvider;

  public Provider<Json> jsonProvider;

  @Override
  public LocalTarotDcFunctionOptionsDataSource get() {
    // Every call builds a separate instance through the constructor. Both providers must be
    // non-null when this is reached.
    return newInstance(contextProvider.get(), jsonProvider.get());
  }

  public static LocalTarotDcFunctionOptionsDataSource newInstance(Context context, Json json) {
    return new LocalTarotDcFunctionOptionsDataSource(context, json);
  }
}
