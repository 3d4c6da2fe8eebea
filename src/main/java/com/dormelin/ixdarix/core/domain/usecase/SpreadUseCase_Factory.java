/*
 * Builds SpreadUseCase for Dagger. get() reads a Context and a TarotRepository from two provider
 * fields and passes them, in that order, to newInstance, which calls the constructor.
 */
package com.dormelin.ixdarix.core.domain.usecase;

import android.content.Context;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SpreadUseCase_Factory implements Factory<SpreadUseCase> {
  public Provider<Context> contextProvider;

  public Provider<TarotRepository> tarotRepositoryProvider;

  @Override
  public SpreadUseCase get() {
    return newInstance(contextProvider.get(), tarotRepositoryProvider.get());
  }

  // Can be called directly with ready values, without the provider fields. It only forwards both
  // arguments to the constructor.
  public static SpreadUseCase newInstance(Context context, TarotRepository tarotRepository) {
    return new SpreadUseCase(context, tarotRepository);
  }
}
