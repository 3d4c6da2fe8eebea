/*
 * Supplies NewWalletApi from a Network: get() reads networkProvider, casts the result to Network
 * and passes it to providesNewWalletApi, which delegates to ApiModule.
 */
package com.dormelin.ixdarix.core.data.di;

import com.dormelin.ixdarix.core.data.api.NewWalletApi;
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
public final class ApiModule_ProvidesNewWalletApiFactory implements Factory<NewWalletApi> {
    /**
     * Must be assigned before get(); a provider of another type makes the Network cast throw.
     */
    public Provider networkProvider;

    @Override
    public NewWalletApi get() {
        return providesNewWalletApi((Network) networkProvider.get());
    }

    /**
     * Throws via checkNotNullFromProvides when ApiModule returns null.
     */
    public static NewWalletApi providesNewWalletApi(Network network) {
        return (NewWalletApi) Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providesNewWalletApi(network));
    }
}
