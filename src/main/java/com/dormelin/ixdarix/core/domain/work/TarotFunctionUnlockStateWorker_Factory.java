/*
 * Builds TarotFunctionUnlockStateWorker instances by combining the per-call Context and
 * WorkerParameters with a TarotRepository and UserTarotPreferences taken from injected providers.
 * createWorker is the entry point that the assisted factory implementation forwards to, and
 * newInstance passes all four values to the constructor.
 */
package com.dormelin.ixdarix.core.domain.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.dormelin.ixdarix.core.data.repository.TarotRepository;
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TarotFunctionUnlockStateWorker_Factory {
  public Provider<TarotRepository> repositoryProvider;

  public Provider<UserTarotPreferences> preferencesProvider;

  public TarotFunctionUnlockStateWorker createWorker(Context context, WorkerParameters workerParams) {
    // Both providers are queried on every call, and both fields must be non-null by then. The
    // repository provider is read before the preferences provider, so if it throws, the
    // preferences provider is never read.
    return newInstance(context, workerParams, repositoryProvider.get(), preferencesProvider.get());
  }

  public static TarotFunctionUnlockStateWorker newInstance(Context context,
      WorkerParameters workerParams, TarotRepository repository, UserTarotPreferences preferences) {
    return new TarotFunctionUnlockStateWorker(context, workerParams, repository, preferences);
  }
}
