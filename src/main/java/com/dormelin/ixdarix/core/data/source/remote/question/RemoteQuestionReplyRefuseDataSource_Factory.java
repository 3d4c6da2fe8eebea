/*
 * Builds RemoteQuestionReplyRefuseDataSource objects from an AuthProvider and two question API
 * types, QuestionApi and NewQuestionApi. get() reads all three from provider fields, and
 * newInstance() passes them to the constructor in that order.
 */
package com.dormelin.ixdarix.core.data.source.remote.question;

import com.dormelin.ixdarix.core.data.api.NewQuestionApi;
import com.dormelin.ixdarix.core.data.api.QuestionApi;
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
    "rawtypes"
})
public final class RemoteQuestionReplyRefuseDataSource_Factory implements Factory<RemoteQuestionReplyRefuseDataSource> {
  public Provider<AuthProvider> authProvider;

  public Provider<QuestionApi> questionApiProvider;

  public Provider<NewQuestionApi> newQuestionApiProvider;

  @Override
  public RemoteQuestionReplyRefuseDataSource get() {
    // The three providers are queried left to right and all must be assigned. QuestionApi and
    // NewQuestionApi are distinct types, so passing them in the wrong positions fails at compile
    // time rather than at run time.
    return newInstance(authProvider.get(), questionApiProvider.get(), newQuestionApiProvider.get());
  }

  public static RemoteQuestionReplyRefuseDataSource newInstance(AuthProvider authProvider,
      QuestionApi questionApi, NewQuestionApi newQuestionApi) {
    return new RemoteQuestionReplyRefuseDataSource(authProvider, questionApi, newQuestionApi);
  }
}
