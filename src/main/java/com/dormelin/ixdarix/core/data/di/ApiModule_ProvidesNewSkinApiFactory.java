/*
 * Supplies NewSkinApi from a Network: get() reads networkProvider, casts it to Network and hands
 * it to providesNewSkinApi, which delegates to ApiModule.
 */
package com.dormelin.ixdarix.core.data.di;

import com.dormelin.ixdarix.core.data.api.NewSkinApi;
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
public final class ApiModule_ProvidesNewSkinApiFactory implements Factory<NewSkinApi> {
    /**
     * Must be set before get(); its result is cast to Network.
     */
    public Provider networkProvider;

    @Override
    public NewSkinApi get() {
        return providesNewSkinApi((Network) networkProvider.get());
    }

    /**
     * Throws via checkNotNullFromProvides if ApiModule returns null.
     */
    public static NewSkinApi providesNewSkinApi(Network network) {
        return (NewSkinApi) Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providesNewSkinApi(network));
    }
}
