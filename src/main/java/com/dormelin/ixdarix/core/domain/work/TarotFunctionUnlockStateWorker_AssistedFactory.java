/*
 * Declares the Dagger assisted factory type that Hilt's worker support uses to create
 * TarotFunctionUnlockStateWorker; it adds no methods beyond WorkerAssistedFactory.
 */
package com.dormelin.ixdarix.core.domain.work;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface TarotFunctionUnlockStateWorker_AssistedFactory extends WorkerAssistedFactory<TarotFunctionUnlockStateWorker> {
}
