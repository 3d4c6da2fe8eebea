/*
 * Builds UpdateTarotFunctionUnlockStateUseCase objects for dependency injection: get takes a
 * UserTarotPreferences from the injected provider and passes it to newInstance, which calls the
 * constructor.
 */
package com.dormelin.ixdarix.core.domain.usecase.tarot.preferences;

import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateTarotFunctionUnlockStateUseCase_Factory implements Factory<UpdateTarotFunctionUnlockStateUseCase> {
  /**
   * Not set by this class; it must be assigned before get is called, or get throws
   * NullPointerException.
   */
  public Provider<UserTarotPreferences> preferencesProvider;

  @Override
  public UpdateTarotFunctionUnlockStateUseCase get() {
    return newInstance(preferencesProvider.get());
  }

  public static UpdateTarotFunctionUnlockStateUseCase newInstance(
      UserTarotPreferences preferences) {
    return new UpdateTarotFunctionUnlockStateUseCase(preferences);
  }
}
