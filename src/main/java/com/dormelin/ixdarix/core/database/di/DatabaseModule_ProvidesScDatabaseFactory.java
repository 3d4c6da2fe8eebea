/*
 * Supplies the ScDatabase binding: get takes a Context from contextProvider and passes it to the
 * static providesScDatabase. That method forwards to DatabaseModule.INSTANCE.providesDatabase,
 * whose name differs from this factory's.
 */
package com.dormelin.ixdarix.core.database.di;

import android.content.Context;

import com.dormelin.ixdarix.core.database.ScDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvidesScDatabaseFactory implements Factory<ScDatabase> {
  public Provider<Context> contextProvider;

  @Override
  public ScDatabase get() {
    // The database is built from whatever Context the provider returns at call time.
    return providesScDatabase(contextProvider.get());
  }

  public static ScDatabase providesScDatabase(Context context) {
    // The result goes through Preconditions.checkNotNullFromProvides, so a null database from the module is not handed
    // out.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providesDatabase(context));
  }
}
