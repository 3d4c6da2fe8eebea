/*
 * Declares the assisted factory through which Hilt's worker support creates
 * RemoteUserAppConfigWorker from a Context and WorkerParameters.
 */
package com.dormelin.ixdarix.core.data.source.remote.user.appconfig;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface RemoteUserAppConfigWorker_AssistedFactory extends WorkerAssistedFactory<RemoteUserAppConfigWorker> {
}
