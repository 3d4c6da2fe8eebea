/*
 * Supplies TarotApi from a Network: get() reads networkProvider, casts it to Network and passes it
 * to providesTarotApi, which delegates to ApiModule.
 */
package com.dormelin.ixdarix.core.data.di;

import com.dormelin.ixdarix.core.data.api.TarotApi;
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
public final class ApiModule_ProvidesTarotApiFactory implements Factory<TarotApi> {
    /**
     * Must be assigned before get(); its result is cast to Network.
     */
    public Provider networkProvider;

    @Override
    public TarotApi get() {
        return providesTarotApi((Network) networkProvider.get());
    }

    /**
     * Throws via checkNotNullFromProvides if ApiModule returns null.
     */
    public static TarotApi providesTarotApi(Network network) {
        return (TarotApi) Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providesTarotApi(network));
    }
}
