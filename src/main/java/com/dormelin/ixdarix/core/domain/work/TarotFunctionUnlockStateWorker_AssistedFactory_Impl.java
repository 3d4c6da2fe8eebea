/*
 * Implements the worker's assisted factory by forwarding each create call, with its Context and
 * WorkerParameters, to TarotFunctionUnlockStateWorker_Factory.
 */
package com.dormelin.ixdarix.core.domain.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class TarotFunctionUnlockStateWorker_AssistedFactory_Impl implements TarotFunctionUnlockStateWorker_AssistedFactory {
  /**
   * Must be assigned before create runs; a null delegate makes create throw NullPointerException.
   */
  public TarotFunctionUnlockStateWorker_Factory delegateFactory;

  @Override
  public TarotFunctionUnlockStateWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.createWorker(context, parameters);
  }
}
