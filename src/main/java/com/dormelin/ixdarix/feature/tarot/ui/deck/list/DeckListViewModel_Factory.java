/*
 * Builds DeckListViewModel from a caller-supplied DeckListUiState plus seven injected
 * dependencies. get combines that state with a value from each provider and passes all eight to
 * newInstance, which calls the constructor. DeckListViewModel_Factory_Impl holds one of these and
 * forwards its create calls here, so callers supply only the initial state.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list;

import android.content.Context;

import com.dormelin.ixdarix.core.data.provider.AccountProvider;
import com.dormelin.ixdarix.core.data.source.local.LocalTarotDataSource;
import com.dormelin.ixdarix.core.data.source.local.LocalTarotDcFunctionOptionsDataSource;
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences;
import com.dormelin.ixdarix.core.domain.usecase.tarot.GetTarotDeckListUseCase;
import com.dormelin.ixdarix.core.domain.usecase.tarot.GetTarotDeckWithExtrasUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DeckListViewModel_Factory {
  // These seven providers are read in the same order as the constructor's dependency parameters.
  public Provider<Context> contextProvider;

  public Provider<UserTarotPreferences> userTarotPreferencesProvider;

  public Provider<AccountProvider> accountProviderProvider;

  public Provider<LocalTarotDataSource> localTarotDataSourceProvider;

  public Provider<LocalTarotDcFunctionOptionsDataSource> localTarotDcFunctionOptionsDataSourceProvider;

  public Provider<GetTarotDeckListUseCase> getTarotDeckListUseCaseProvider;

  public Provider<GetTarotDeckWithExtrasUseCase> getTarotDeckWithExtrasUseCaseProvider;

  // initialState passes straight through. Every provider is queried on each call, so each view
  // model gets whatever the providers return at that moment.
  public DeckListViewModel get(DeckListUiState initialState) {
    return newInstance(initialState, contextProvider.get(), userTarotPreferencesProvider.get(), accountProviderProvider.get(), localTarotDataSourceProvider.get(), localTarotDcFunctionOptionsDataSourceProvider.get(), getTarotDeckListUseCaseProvider.get(), getTarotDeckWithExtrasUseCaseProvider.get());
  }

  // Argument order must match the DeckListViewModel constructor: the state first, then the seven
  // dependencies.
  public static DeckListViewModel newInstance(DeckListUiState initialState, Context context,
      UserTarotPreferences userTarotPreferences, AccountProvider accountProvider,
      LocalTarotDataSource localTarotDataSource,
      LocalTarotDcFunctionOptionsDataSource localTarotDcFunctionOptionsDataSource,
      GetTarotDeckListUseCase getTarotDeckListUseCase,
      GetTarotDeckWithExtrasUseCase getTarotDeckWithExtrasUseCase) {
    return new DeckListViewModel(initialState, context, userTarotPreferences, accountProvider, localTarotDataSource, localTarotDcFunctionOptionsDataSource, getTarotDeckListUseCase, getTarotDeckWithExtrasUseCase);
  }
}
