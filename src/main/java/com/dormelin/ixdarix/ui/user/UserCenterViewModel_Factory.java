/*
 * Creates UserCenterViewModel instances from two repository providers.
 */
package com.dormelin.ixdarix.ui.user;

import com.dormelin.ixdarix.core.data.repository.ChannelRepository;
import com.dormelin.ixdarix.core.data.repository.NewUserRepository;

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
    "rawtypes"
})
public final class UserCenterViewModel_Factory implements Factory<UserCenterViewModel> {
  public Provider<ChannelRepository> channelRepositoryProvider;

  public Provider<NewUserRepository> newUserRepositoryProvider;

  @Override
  public UserCenterViewModel get() {
    // Each call takes a fresh value from both providers, channel first and then user, and builds a
    // new view model from them, so both providers must be assigned before the first call.
    return newInstance(channelRepositoryProvider.get(), newUserRepositoryProvider.get());
  }

  // Static, so a caller that already holds both repositories can build the view model without
  // providers.
  public static UserCenterViewModel newInstance(ChannelRepository channelRepository,
      NewUserRepository newUserRepository) {
    return new UserCenterViewModel(channelRepository, newUserRepository);
  }
}
