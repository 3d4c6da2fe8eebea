/*
 * Creates AskQuestionUseCase objects for Dagger from an AccountProvider and an
 * AskQuestionRepository. get() reads each from its own provider field and hands both to the static
 * newInstance, which runs the constructor.
 */
package com.dormelin.ixdarix.core.domain.usecase;

import com.dormelin.ixdarix.core.data.provider.AccountProvider;
import com.dormelin.ixdarix.core.data.repository.AskQuestionRepository;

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
public final class AskQuestionUseCase_Factory implements Factory<AskQuestionUseCase> {
  public Provider<AccountProvider> accountProvider;

  public Provider<AskQuestionRepository> askQuestionRepositoryProvider;

  @Override
  public AskQuestionUseCase get() {
    // Each call yields a new use case. Both provider fields must already be set, because each is
    // dereferenced here without a check.
    return newInstance(accountProvider.get(), askQuestionRepositoryProvider.get());
  }

  public static AskQuestionUseCase newInstance(AccountProvider accountProvider,
      AskQuestionRepository askQuestionRepository) {
    return new AskQuestionUseCase(accountProvider, askQuestionRepository);
  }
}
