/*
 * Builds FunctionUnlockViewModel instances that need a caller-supplied initial UI state alongside
 * injected dependencies. get() takes a fresh value from each of the three providers on every call
 * and hands them, with the state, to newInstance, which calls the constructor.
 * FunctionUnlockViewModel_Factory_Impl is the caller that passes the state in.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.unlock;

import com.dormelin.ixdarix.core.data.repository.TarotRepository;
import com.dormelin.ixdarix.core.domain.usecase.tarot.SyncTarotFunctionUnlockStatesUseCase;
import com.dormelin.ixdarix.core.domain.usecase.tarot.preferences.UpdateTarotFunctionUnlockStateUseCase;

import dagger.internal.DaggerGenerated;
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
public final class FunctionUnlockViewModel_Factory {
  public Provider<TarotRepository> repositoryProvider;

  public Provider<UpdateTarotFunctionUnlockStateUseCase> updateUseCaseProvider;

  public Provider<SyncTarotFunctionUnlockStatesUseCase> syncUseCaseProvider;

  // All three providers must be assigned before this runs. The initial state is passed through
  // unchanged as the first constructor argument.
  public FunctionUnlockViewModel get(FunctionUnlockUiState initialUiState) {
    return newInstance(initialUiState, repositoryProvider.get(), updateUseCaseProvider.get(), syncUseCaseProvider.get());
  }

  public static FunctionUnlockViewModel newInstance(FunctionUnlockUiState initialUiState,
      TarotRepository repository, UpdateTarotFunctionUnlockStateUseCase updateUseCase,
      SyncTarotFunctionUnlockStatesUseCase syncUseCase) {
    return new FunctionUnlockViewModel(initialUiState, repository, updateUseCase, syncUseCase);
  }
}
