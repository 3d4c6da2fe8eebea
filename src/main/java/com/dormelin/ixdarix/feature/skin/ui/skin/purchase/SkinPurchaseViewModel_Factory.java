/*
 * Dagger factory that builds a new SkinPurchaseViewModel from the repository provider each time
 * get is called.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin.purchase;

import com.dormelin.ixdarix.core.data.repository.SkinRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SkinPurchaseViewModel_Factory implements Factory<SkinPurchaseViewModel> {
  public Provider<SkinRepository> repositoryProvider;

  @Override
  public SkinPurchaseViewModel get() {
    // Fetches the repository from repositoryProvider on every call, so that provider must be
    // assigned first.
    return newInstance(repositoryProvider.get());
  }

  public static SkinPurchaseViewModel newInstance(SkinRepository repository) {
    return new SkinPurchaseViewModel(repository);
  }
}
