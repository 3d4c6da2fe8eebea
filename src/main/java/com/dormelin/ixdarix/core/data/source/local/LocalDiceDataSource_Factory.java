/*
 * Supplies LocalDiceDataSource instances to Dagger. get() reads a Context and a Json from the two
 * provider fields and hands them to newInstance(), which calls the constructor.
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
public final class LocalDiceDataSource_Factory implements Factory<LocalDiceDataSource> {
  public Provider<Context> contextProvider;

  public Provider<Json> jsonProvider;

  @Override
  public LocalDiceDataSource get() {
    // Each call constructs a new data source object. Both provider fields must already be
    // assigned.
    return newInstance(contextProvider.get(), jsonProvider.get());
  }

  public static LocalDiceDataSource newInstance(Context context, Json json) {
    return new LocalDiceDataSource(context, json);
  }
}
