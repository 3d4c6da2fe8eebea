/*
 * Builds RemoteQuestionReplyRefuseRepository objects from a single dependency, a remote
 * question-reply-refuse data source, read from a provider field each time get() is called.
 */
package com.dormelin.ixdarix.core.data.repository.remote;

import com.dormelin.ixdarix.core.data.source.remote.question.RemoteQuestionReplyRefuseDataSource;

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
public final class RemoteQuestionReplyRefuseRepository_Factory implements Factory<RemoteQuestionReplyRefuseRepository> {
  // Has to be assigned before get(); if it is still null, get() throws a NullPointerException.
  public Provider<RemoteQuestionReplyRefuseDataSource> remoteQuestionReplyRefuseDataSourceProvider;

  @Override
  public RemoteQuestionReplyRefuseRepository get() {
    return newInstance(remoteQuestionReplyRefuseDataSourceProvider.get());
  }

  // Calls the repository constructor directly, so each call yields a distinct instance.
  public static RemoteQuestionReplyRefuseRepository newInstance(
      RemoteQuestionReplyRefuseDataSource remoteQuestionReplyRefuseDataSource) {
    return new RemoteQuestionReplyRefuseRepository(remoteQuestionReplyRefuseDataSource);
  }
}
