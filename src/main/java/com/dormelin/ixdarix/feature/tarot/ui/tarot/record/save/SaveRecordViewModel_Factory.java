/*
 * Builds SaveRecordViewModel from an AskQuestionUseCase. get pulls the use case from its provider
 * on every call.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.record.save;

import com.dormelin.ixdarix.core.domain.usecase.AskQuestionUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SaveRecordViewModel_Factory implements Factory<SaveRecordViewModel> {
  public Provider<AskQuestionUseCase> askQuestionUseCaseProvider;

  @Override
  public SaveRecordViewModel get() {
    // A null provider field makes this throw NullPointerException.
    return newInstance(askQuestionUseCaseProvider.get());
  }

  /**
   * Static, so callers that already hold the use case can build the ViewModel without a provider.
   */
  public static SaveRecordViewModel newInstance(AskQuestionUseCase askQuestionUseCase) {
    return new SaveRecordViewModel(askQuestionUseCase);
  }
}
