/*
 * Implements the worker assisted factory by forwarding create() to
 * RemoteUserAppConfigWorker_Factory.createWorker. That method adds the injected data source to the
 * Context and WorkerParameters supplied at run time.
 */
package com.dormelin.ixdarix.core.data.source.remote.user.appconfig;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteUserAppConfigWorker_AssistedFactory_Impl implements RemoteUserAppConfigWorker_AssistedFactory {
  // Must be assigned before create() is called, or create() throws NullPointerException.
  public RemoteUserAppConfigWorker_Factory factory;

  @Override
  public RemoteUserAppConfigWorker create(Context context, WorkerParameters parameters) {
    return factory.createWorker(context, parameters);
  }
}
