/*
 * Supplies NewUserApi from a Network: get() reads networkProvider, casts it to Network and passes
 * it to providesNewUserApi, which delegates to ApiModule.
 */
package com.dormelin.ixdarix.core.data.di;

import com.dormelin.ixdarix.core.data.api.NewUserApi;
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
public final class ApiModule_ProvidesNewUserApiFactory implements Factory<NewUserApi> {
    /**
     * Must be set before get() runs; its output is cast to Network.
     */
    public Provider networkProvider;

    @Override
    public NewUserApi get() {
        return providesNewUserApi((Network) networkProvider.get());
    }

    /**
     * checkNotNullFromProvides throws if ApiModule returns null.
     */
    public static NewUserApi providesNewUserApi(Network network) {
        return (NewUserApi) Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providesNewUserApi(network));
    }
}
