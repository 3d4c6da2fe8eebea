/*
 * Supplies NewQuestionApi from a Network: get() reads networkProvider, casts the result to Network
 * and passes it to providesNewQuestionApi, which delegates to ApiModule.
 */
package com.dormelin.ixdarix.core.data.di;

import com.dormelin.ixdarix.core.data.api.NewQuestionApi;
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
public final class ApiModule_ProvidesNewQuestionApiFactory implements Factory<NewQuestionApi> {
    /**
     * Needs a value before get() is called; its output is cast to Network.
     */
    public Provider networkProvider;

    @Override
    public NewQuestionApi get() {
        return providesNewQuestionApi((Network) networkProvider.get());
    }

    /**
     * Usable without a factory instance; a null from ApiModule makes checkNotNullFromProvides
     * throw.
     */
    public static NewQuestionApi providesNewQuestionApi(Network network) {
        return (NewQuestionApi) Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providesNewQuestionApi(network));
    }
}
