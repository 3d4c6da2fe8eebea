/*
 * Produces RemoteAskQuestionRepository instances from three providers: an auth provider, the
 * ask-question API and a RemoteOssRepository. Because the last dependency is another repository
 * type, a RemoteOssRepository has to be obtainable from its provider before this one can be built.
 */
package com.dormelin.ixdarix.core.data.repository.remote;

import com.dormelin.ixdarix.core.data.api.AskQuestionApi;
import com.dormelin.ixdarix.core.data.provider.AuthProvider;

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
public final class RemoteAskQuestionRepository_Factory implements Factory<RemoteAskQuestionRepository> {
  public Provider<AuthProvider> authProviderProvider;

  public Provider<AskQuestionApi> askQuestionApiProvider;

  public Provider<RemoteOssRepository> remoteOssRepositoryProvider;

  @Override
  public RemoteAskQuestionRepository get() {
    // Each get() asks every provider once, left to right, and returns a new repository built from
    // the results.
    return newInstance(authProviderProvider.get(), askQuestionApiProvider.get(), remoteOssRepositoryProvider.get());
  }

  public static RemoteAskQuestionRepository newInstance(AuthProvider authProvider,
      AskQuestionApi askQuestionApi, RemoteOssRepository remoteOssRepository) {
    return new RemoteAskQuestionRepository(authProvider, askQuestionApi, remoteOssRepository);
  }
}
