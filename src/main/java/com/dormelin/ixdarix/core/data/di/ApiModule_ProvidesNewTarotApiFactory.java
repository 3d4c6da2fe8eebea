/*
 * Supplies NewTarotApi from a Network: get() reads networkProvider, casts it to Network and hands
 * it to providesNewTarotApi, which delegates to ApiModule.
 */
package com.dormelin.ixdarix.core.data.di;

import com.dormelin.ixdarix.core.data.api.NewTarotApi;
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
public final class ApiModule_ProvidesNewTarotApiFactory implements Factory<NewTarotApi> {
    /**
     * Must be assigned before get(); its untyped value is cast to Network.
     */
    public Provider networkProvider;

    @Override
    public NewTarotApi get() {
        return providesNewTarotApi((Network) networkProvider.get());
    }

    /**
     * A null from ApiModule is rejected by checkNotNullFromProvides.
     */
    public static NewTarotApi providesNewTarotApi(Network network) {
        return (NewTarotApi) Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providesNewTarotApi(network));
    }
}
