/*
 * Dagger factory for MainViewModel. It holds nine providers, one per constructor argument, and
 * get() reads them and passes the values in the same order to newInstance, which calls the
 * constructor. Each get() builds a new view model.
 */
package com.dormelin.ixdarix.ui.main;

import android.content.Context;

import com.dormelin.ixdarix.core.data.repository.ChannelRepository;
import com.dormelin.ixdarix.core.data.repository.NewUserRepository;
import com.dormelin.ixdarix.core.data.repository.UserAppConfigRepository;
import com.dormelin.ixdarix.core.domain.preferences.UserSkinPreferences;
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences;
import com.dormelin.ixdarix.core.domain.usecase.tarot.AutoDownloadTarotDeckCoinsUseCase;
import com.dormelin.ixdarix.core.domain.usecase.tarot.SyncTarotFunctionUnlockStatesUseCase;
import com.dormelin.ixdarix.core.network.image.ImageLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  public Provider<Context> contextProvider;

  public Provider<UserTarotPreferences> tarotPreferencesProvider;

  public Provider<UserSkinPreferences> skinPreferencesProvider;

  public Provider<ChannelRepository> channelRepositoryProvider;

  public Provider<SyncTarotFunctionUnlockStatesUseCase> tarotUnlockUseCaseProvider;

  public Provider<AutoDownloadTarotDeckCoinsUseCase> autoDownloadCoinsUseCaseProvider;

  public Provider<NewUserRepository> newUserRepositoryProvider;

  public Provider<UserAppConfigRepository> userAppConfigRepositoryProvider;

  public Provider<ImageLoader> imageLoaderProvider;

  @Override
  public MainViewModel get() {
    // Every provider is queried on each call, and none of the fields has an initializer, so all
    // nine must be assigned before get() runs.
    return newInstance(contextProvider.get(), tarotPreferencesProvider.get(), skinPreferencesProvider.get(), channelRepositoryProvider.get(), tarotUnlockUseCaseProvider.get(), autoDownloadCoinsUseCaseProvider.get(), newUserRepositoryProvider.get(), userAppConfigRepositoryProvider.get(), imageLoaderProvider.get());
  }

  /**
   * Builds the view model from ready values without providers. The parameter order must match
   * MainViewModel's constructor.
   */
  public static MainViewModel newInstance(Context context,
      UserTarotPreferences tarotPreferences, UserSkinPreferences skinPreferences,
      ChannelRepository channelRepository,
      SyncTarotFunctionUnlockStatesUseCase syncTarotFunctionUnlockStatesUseCase,
      AutoDownloadTarotDeckCoinsUseCase autoDownloadTarotDeckCoinsUseCase,
      NewUserRepository newUserRepository, UserAppConfigRepository userAppConfigRepository,
      ImageLoader imageLoader) {
    return new MainViewModel(context, tarotPreferences, skinPreferences, channelRepository, syncTarotFunctionUnlockStatesUseCase, autoDownloadTarotDeckCoinsUseCase, newUserRepository, userAppConfigRepository, imageLoader);
  }
}
