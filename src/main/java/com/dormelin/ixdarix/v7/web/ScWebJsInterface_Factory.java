/*
 * Dagger factory for ScWebJsInterface. On each get it reads an AuthProvider and a TarotRepository
 * from its two Provider fields and passes them through newInstance to the constructor. Both fields
 * must be set before get is called.
 */
package com.dormelin.ixdarix.v7.web;

import com.dormelin.ixdarix.core.data.provider.AuthProvider;
import com.dormelin.ixdarix.core.data.repository.TarotRepository;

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
public final class ScWebJsInterface_Factory implements Factory<ScWebJsInterface> {
  public Provider<AuthProvider> authProvider;

  public Provider<TarotRepository> tarotRepositoryProvider;

  @Override
  public ScWebJsInterface get() {
    // The arguments are passed in the constructor's order: the auth provider first, then the
    // repository.
    return newInstance(authProvider.get(), tarotRepositoryProvider.get());
  }

  public static ScWebJsInterface newInstance(AuthProvider authProvider,
      TarotRepository tarotRepository) {
    return new ScWebJsInterface(authProvider, tarotRepository);
  }
}
