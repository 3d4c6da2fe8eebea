/*
 * Adapts FunctionUnlockViewModel.Factory onto FunctionUnlockViewModel_Factory, so create(state)
 * returns a view model built from that state plus the delegate's provided dependencies.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.unlock;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FunctionUnlockViewModel_Factory_Impl implements FunctionUnlockViewModel.Factory {
  // Must be assigned before create is called.
  public FunctionUnlockViewModel_Factory delegateFactory;

  @Override
  public FunctionUnlockViewModel create(FunctionUnlockUiState initialUiState) {
    return delegateFactory.get(initialUiState);
  }
}
