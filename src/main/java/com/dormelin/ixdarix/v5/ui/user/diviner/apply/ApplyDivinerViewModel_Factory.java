/*
 * Builds ApplyDivinerViewModel instances for Dagger. get pulls a UserRepository from the provider
 * field and passes it to newInstance, which calls the view model's constructor directly.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply;

import com.dormelin.ixdarix.core.data.repository.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApplyDivinerViewModel_Factory implements Factory<ApplyDivinerViewModel> {
  public Provider userRepositoryProvider;

  @Override
  public ApplyDivinerViewModel get() {
    // The provider is untyped, so its result is cast; an object that is not a UserRepository
    // throws ClassCastException here.
    return newInstance((UserRepository) userRepositoryProvider.get());
  }

  public static ApplyDivinerViewModel newInstance(UserRepository userRepository) {
    return new ApplyDivinerViewModel(userRepository);
  }
}
