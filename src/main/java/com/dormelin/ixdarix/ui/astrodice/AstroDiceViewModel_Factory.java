/*
 * Builds AstroDiceViewModel: get takes one value from each of the five providers and passes them,
 * in constructor order, to newInstance, which calls the constructor. Each provider field must be
 * assigned before get is called, since get reads every one.
 */
package com.dormelin.ixdarix.ui.astrodice;

import android.content.Context;

import com.dormelin.ixdarix.core.data.repository.ChannelRepository;
import com.dormelin.ixdarix.core.data.repository.DiceRepository;
import com.dormelin.ixdarix.core.domain.preferences.UserSkinPreferences;
import com.dormelin.ixdarix.core.network.image.ImageLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AstroDiceViewModel_Factory implements Factory<AstroDiceViewModel> {
  public Provider<Context> contextProvider;

  public Provider<UserSkinPreferences> preferencesProvider;

  public Provider<DiceRepository> diceRepositoryProvider;

  public Provider<ChannelRepository> channelRepositoryProvider;

  public Provider<ImageLoader> imageLoaderProvider;

  @Override
  public AstroDiceViewModel get() {
    return newInstance(contextProvider.get(), preferencesProvider.get(), diceRepositoryProvider.get(), channelRepositoryProvider.get(), imageLoaderProvider.get());
  }

  /**
   * Lets a caller that already holds the five dependencies build the ViewModel without any
   * providers.
   */
  public static AstroDiceViewModel newInstance(Context context, UserSkinPreferences preferences,
      DiceRepository diceRepository, ChannelRepository channelRepository, ImageLoader imageLoader) {
    return new AstroDiceViewModel(context, preferences, diceRepository, channelRepository, imageLoader);
  }
}
