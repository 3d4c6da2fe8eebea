/*
 * Builds MessageViewModel instances. get() takes a ChannelRepository from the provider field and
 * passes it to newInstance, which calls the constructor. newInstance can also be called directly
 * when a repository is already at hand.
 */
package com.dormelin.ixdarix.v3.ui.message;

import com.dormelin.ixdarix.core.data.repository.ChannelRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessageViewModel_Factory implements Factory<MessageViewModel> {
  public Provider provider;

  public static MessageViewModel newInstance(ChannelRepository channelRepository) {
    return new MessageViewModel(channelRepository);
  }

  @Override
  public MessageViewModel get() {
    return newInstance((ChannelRepository) provider.get());
  }
}
