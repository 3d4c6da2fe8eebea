/*
 * Supplies QuestionApi from a Network: get() reads networkProvider, casts it to Network and hands
 * it to providesQuestionApi, which delegates to ApiModule.
 */
package com.dormelin.ixdarix.core.data.di;

import com.dormelin.ixdarix.core.data.api.QuestionApi;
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
public final class ApiModule_ProvidesQuestionApiFactory implements Factory<QuestionApi> {
    /**
     * Needs a value before get() is called; its result is cast to Network.
     */
    public Provider networkProvider;

    @Override
    public QuestionApi get() {
        return providesQuestionApi((Network) networkProvider.get());
    }

    /**
     * A null from ApiModule makes checkNotNullFromProvides throw.
     */
    public static QuestionApi providesQuestionApi(Network network) {
        return (QuestionApi) Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providesQuestionApi(network));
    }
}
