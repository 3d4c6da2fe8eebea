/*
 * Supplies SkinApi from a Network: get() reads networkProvider, casts it to Network and hands it
 * to providesSkinApi, which delegates to ApiModule.
 */
package com.dormelin.ixdarix.core.data.di;

import com.dormelin.ixdarix.core.data.api.SkinApi;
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
public final class ApiModule_ProvidesSkinApiFactory implements Factory<SkinApi> {
    /**
     * Must be set before get(); its untyped value is cast to Network.
     */
    public Provider networkProvider;

    @Override
    public SkinApi get() {
        return providesSkinApi((Network) networkProvider.get());
    }

    /**
     * checkNotNullFromProvides rejects a null from ApiModule.
     */
    public static SkinApi providesSkinApi(Network network) {
        return (SkinApi) Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providesSkinApi(network));
    }
}
