/*
 * Builds TarotTypesViewModel instances. get pulls one value from each of the four providers and
 * passes them to newInstance, which calls the constructor in this order: channel repository,
 * teenager-mode provider, tarot preferences, and the unlock-state sync use case. Reordering the
 * arguments breaks the match with the constructor.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot;

import com.dormelin.ixdarix.core.data.provider.TeenagerModeProvider;
import com.dormelin.ixdarix.core.data.repository.ChannelRepository;
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences;
import com.dormelin.ixdarix.core.domain.usecase.tarot.SyncTarotFunctionUnlockStatesUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TarotTypesViewModel_Factory implements Factory<TarotTypesViewModel> {
    @Override
    public TarotTypesViewModel get() {
        // Every call asks each provider again, so whether two view models share a dependency
        // depends on how that provider is scoped.
        return newInstance(channelRepositoryProvider.get(), teenagerModeProviderProvider.get(), userTarotPreferencesProvider.get(), syncTarotFunctionUnlockStatesUseCaseProvider.get());
    }

    public static TarotTypesViewModel newInstance(ChannelRepository channelRepository,
                                                  TeenagerModeProvider teenagerModeProvider,
                                                  UserTarotPreferences userTarotPreferences,
                                                  SyncTarotFunctionUnlockStatesUseCase syncTarotFunctionUnlockStatesUseCase) {
        return new TarotTypesViewModel(channelRepository, teenagerModeProvider, userTarotPreferences, syncTarotFunctionUnlockStatesUseCase);
    }

    /**
     * Nothing in this class assigns the four public provider fields, and get dereferences all of
     * them, so each must be set before get is called or a NullPointerException follows.
     */
    public Provider<ChannelRepository> channelRepositoryProvider;

    public Provider<TeenagerModeProvider> teenagerModeProviderProvider;

    public Provider<UserTarotPreferences> userTarotPreferencesProvider;

    public Provider<SyncTarotFunctionUnlockStatesUseCase> syncTarotFunctionUnlockStatesUseCaseProvider;
}
