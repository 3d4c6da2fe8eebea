/*
 * Supplies NewPaymentApi from a Network: get() reads networkProvider, casts the result to Network
 * and passes it to providesNewPaymentApi, which delegates to ApiModule.
 */
package com.dormelin.ixdarix.core.data.di;

import com.dormelin.ixdarix.core.data.api.NewPaymentApi;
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
public final class ApiModule_ProvidesNewPaymentApiFactory implements Factory<NewPaymentApi> {
    /**
     * Must be assigned before get(); the untyped value it returns is cast to Network.
     */
    public Provider networkProvider;

    @Override
    public NewPaymentApi get() {
        return providesNewPaymentApi((Network) networkProvider.get());
    }

    /**
     * checkNotNullFromProvides throws if ApiModule yields null.
     */
    public static NewPaymentApi providesNewPaymentApi(Network network) {
        return (NewPaymentApi) Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providesNewPaymentApi(network));
    }
}
