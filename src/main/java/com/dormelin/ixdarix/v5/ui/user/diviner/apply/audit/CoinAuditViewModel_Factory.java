/*
 * Builds a CoinAuditViewModel from a UserRepository. The get method takes the repository from
 * userRepositoryProvider and passes it to newInstance, which calls the constructor.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.audit;

import com.dormelin.ixdarix.core.data.repository.UserRepository;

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
public final class CoinAuditViewModel_Factory implements Factory<CoinAuditViewModel> {
  public Provider<UserRepository> userRepositoryProvider;

  // Each call asks the provider again and builds a new view model, because this class keeps no
  // instance of its own.
  @Override
  public CoinAuditViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static CoinAuditViewModel newInstance(UserRepository userRepository) {
    return new CoinAuditViewModel(userRepository);
  }
}
