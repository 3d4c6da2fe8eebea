/*
 * Supplies AskQuestionApi from a Network: get() reads networkProvider, casts the result to Network
 * and passes it to providesAskQuestionApi, which delegates to ApiModule.
 */
package com.dormelin.ixdarix.core.data.di;

import com.dormelin.ixdarix.core.data.api.AskQuestionApi;
import com.dormelin.ixdarix.core.network.Network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class ApiModule_ProvidesAskQuestionApiFactory implements Factory<AskQuestionApi> {
    /**
     * Must be assigned before get(); a provider yielding anything but a Network makes the cast
     * throw.
     */
    public Provider networkProvider;

    @Override
    public AskQuestionApi get() {
        return providesAskQuestionApi((Network) networkProvider.get());
    }

    /**
     * Throws through checkNotNullFromProvides if ApiModule returns null.
     */
    public static AskQuestionApi providesAskQuestionApi(Network network) {
        return (AskQuestionApi) Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providesAskQuestionApi(network));
    }
}
