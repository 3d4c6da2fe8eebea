/*
 * Supplies RemoteTarotRepository built from an auth provider, the tarot API, the new tarot API and
 * a kotlinx.serialization Json instance. get() draws each from its provider in parameter order and
 * forwards them to newInstance.
 */
package com.dormelin.ixdarix.core.data.repository.remote;

import com.dormelin.ixdarix.core.data.api.NewTarotApi;
import com.dormelin.ixdarix.core.data.api.TarotApi;
import com.dormelin.ixdarix.core.data.provider.AuthProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteTarotRepository_Factory implements Factory<RemoteTarotRepository> {
  public Provider<AuthProvider> authProviderProvider;

  public Provider<TarotApi> tarotApiProvider;

  public Provider<NewTarotApi> newTarotApiProvider;

  // Provides the Json instance handed to the repository as the last constructor argument, after
  // both API types.
  public Provider<Json> jsonProvider;

  @Override
  public RemoteTarotRepository get() {
    return newInstance(authProviderProvider.get(), tarotApiProvider.get(), newTarotApiProvider.get(), jsonProvider.get());
  }

  // Direct construction path; the arguments reach the constructor in the same order they are
  // received.
  public static RemoteTarotRepository newInstance(AuthProvider authProvider, TarotApi tarotApi,
      NewTarotApi newTarotApi, Json json) {
    return new RemoteTarotRepository(authProvider, tarotApi, newTarotApi, json);
  }
}
