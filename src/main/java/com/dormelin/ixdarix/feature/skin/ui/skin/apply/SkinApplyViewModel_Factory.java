/*
 * Builds SkinApplyViewModel for Dagger from four providers: preferences, image loader, dice
 * repository and skin repository. Each get() reads every provider again and constructs a new view
 * model, so this factory caches nothing.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin.apply;

import com.dormelin.ixdarix.core.data.repository.DiceRepository;
import com.dormelin.ixdarix.core.data.repository.SkinRepository;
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class SkinApplyViewModel_Factory implements Factory<SkinApplyViewModel> {
  public Provider<UserSkinPreferences> preferencesProvider;

  public Provider<ImageLoader> loaderProvider;

  public Provider<DiceRepository> diceRepositoryProvider;

  public Provider<SkinRepository> skinRepositoryProvider;

  @Override
  public SkinApplyViewModel get() {
    // The four providers are read left to right, in the same order the constructor takes its
    // arguments.
    return newInstance(preferencesProvider.get(), loaderProvider.get(), diceRepositoryProvider.get(), skinRepositoryProvider.get());
  }

  // Lets callers build the view model from dependencies they already hold, without going through
  // the providers.
  public static SkinApplyViewModel newInstance(UserSkinPreferences preferences, ImageLoader loader,
      DiceRepository diceRepository, SkinRepository skinRepository) {
    return new SkinApplyViewModel(preferences, loader, diceRepository, skinRepository);
  }
}
