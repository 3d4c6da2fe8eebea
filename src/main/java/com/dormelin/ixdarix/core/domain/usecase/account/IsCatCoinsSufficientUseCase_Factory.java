/*
 * Supplies IsCatCoinsSufficientUseCase instances to Dagger. get() takes the single AccountProvider
 * from its provider field and passes it to newInstance, which constructs a new use case on every
 * call.
 */
package com.dormelin.ixdarix.core.domain.usecase.account;

import com.dormelin.ixdarix.core.data.provider.AccountProvider;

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
public final class IsCatCoinsSufficientUseCase_Factory implements Factory<IsCatCoinsSufficientUseCase> {
  // A Provider wrapping the AccountProvider, which must be assigned before get() runs.
  public Provider<AccountProvider> accountProvider;

  @Override
  public IsCatCoinsSufficientUseCase get() {
    return newInstance(accountProvider.get());
  }

  public static IsCatCoinsSufficientUseCase newInstance(AccountProvider accountProvider) {
    return new IsCatCoinsSufficientUseCase(accountProvider);
  }
}
