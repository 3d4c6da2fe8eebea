/*
 * Builds TarotTypeViewModel from six dependencies. These are user tarot and skin preferences, a
 * local function-options data source, an account provider, an image loader and a default deck
 * download manager. get reads one value from each provider field in constructor order and hands
 * them to newInstance, which calls the constructor directly. Whether a get returns a new or a
 * shared object depends on each provider's binding, not on this class.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.type;

import com.dormelin.ixdarix.core.data.provider.AccountProvider;
import com.dormelin.ixdarix.core.data.source.local.LocalTarotDcFunctionOptionsDataSource;
import com.dormelin.ixdarix.core.domain.preferences.UserSkinPreferences;
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences;
import com.dormelin.ixdarix.core.network.image.ImageLoader;
import com.dormelin.ixdarix.feature.tarot.download.TarotDefaultDeckDownloadManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TarotTypeViewModel_Factory implements Factory<TarotTypeViewModel> {
  /**
   * The six provider fields are read only by get. If any of them is null, get throws
   * NullPointerException.
   */
  public Provider<UserTarotPreferences> userTarotPreferencesProvider;

  public Provider<UserSkinPreferences> userSkinPreferencesProvider;

  public Provider<LocalTarotDcFunctionOptionsDataSource> localTarotDcFunctionOptionsDataSourceProvider;

  public Provider<AccountProvider> accountProviderProvider;

  public Provider<ImageLoader> imageLoaderProvider;

  public Provider<TarotDefaultDeckDownloadManager> tarotDefaultDeckDownloadManagerProvider;

  @Override
  public TarotTypeViewModel get() {
    // Arguments are fetched left to right, so providers are called in the same order as the
    // constructor parameters.
    return newInstance(userTarotPreferencesProvider.get(), userSkinPreferencesProvider.get(), localTarotDcFunctionOptionsDataSourceProvider.get(), accountProviderProvider.get(), imageLoaderProvider.get(), tarotDefaultDeckDownloadManagerProvider.get());
  }

  /**
   * Static, so code that already holds all six dependencies can build the ViewModel without any
   * providers.
   */
  public static TarotTypeViewModel newInstance(UserTarotPreferences userTarotPreferences,
      UserSkinPreferences userSkinPreferences,
      LocalTarotDcFunctionOptionsDataSource localTarotDcFunctionOptionsDataSource,
      AccountProvider accountProvider, ImageLoader imageLoader,
      TarotDefaultDeckDownloadManager tarotDefaultDeckDownloadManager) {
    return new TarotTypeViewModel(userTarotPreferences, userSkinPreferences, localTarotDcFunctionOptionsDataSource, accountProvider, imageLoader, tarotDefaultDeckDownloadManager);
  }
}
