/*
 * Builds RemoteUserAppConfigWorker objects from runtime inputs plus one injected dependency. The
 * Context and WorkerParameters come from the caller, while the RemoteUserAppConfigDataSource comes
 * from sourceProvider.
 */
package com.dormelin.ixdarix.core.data.source.remote.user.appconfig;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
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
public final class RemoteUserAppConfigWorker_Factory {
  public Provider<RemoteUserAppConfigDataSource> sourceProvider;

  public RemoteUserAppConfigWorker createWorker(Context context, WorkerParameters params) {
    // sourceProvider is queried on every call, so it must be assigned before the first worker is
    // created.
    return newInstance(context, params, sourceProvider.get());
  }

  public static RemoteUserAppConfigWorker newInstance(Context context, WorkerParameters params,
      RemoteUserAppConfigDataSource source) {
    return new RemoteUserAppConfigWorker(context, params, source);
  }
}
