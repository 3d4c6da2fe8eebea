/*
 * Supplies SyncTarotFunctionUnlockStatesUseCase to Dagger. Its only dependency is a WorkManager,
 * which get() reads from the provider field and passes through newInstance to the constructor.
 */
package com.dormelin.ixdarix.core.domain.usecase.tarot;

import androidx.work.WorkManager;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SyncTarotFunctionUnlockStatesUseCase_Factory implements Factory<SyncTarotFunctionUnlockStatesUseCase> {
  // Provider for the WorkManager, which has to be assigned before get() is called.
  public Provider<WorkManager> workManagerProvider;

  @Override
  public SyncTarotFunctionUnlockStatesUseCase get() {
    return newInstance(workManagerProvider.get());
  }

  public static SyncTarotFunctionUnlockStatesUseCase newInstance(WorkManager workManager) {
    return new SyncTarotFunctionUnlockStatesUseCase(workManager);
  }
}
