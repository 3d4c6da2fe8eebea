/*
 * Supplies ChannelApi built from a Network: get() reads networkProvider, casts it to Network and
 * hands it to providesChannelApi, which delegates to ApiModule.
 */
package com.dormelin.ixdarix.core.data.di;

import com.dormelin.ixdarix.core.data.api.ChannelApi;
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
public final class ApiModule_ProvidesChannelApiFactory implements Factory<ChannelApi> {
    /**
     * Has to be set before get() runs; its untyped value is cast to Network.
     */
    public Provider networkProvider;

    @Override
    public ChannelApi get() {
        return providesChannelApi((Network) networkProvider.get());
    }

    /**
     * A null result from ApiModule is rejected by checkNotNullFromProvides.
     */
    public static ChannelApi providesChannelApi(Network network) {
        return (ChannelApi) Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providesChannelApi(network));
    }
}
