/*
 * Supplies the user app config API from a Network: get() reads networkProvider, casts the value to
 * Network and passes it to the static method below, which asks ApiModule for the instance.
 */
package com.dormelin.ixdarix.core.data.di;

import com.dormelin.ixdarix.core.data.api.UserAppConfigApi;
import com.dormelin.ixdarix.core.network.Network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds UserAppConfigApi through providesUserConfigApi; the method name differs from the type, so
 * search by the method name.
 */
@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class ApiModule_ProvidesUserConfigApiFactory implements Factory<UserAppConfigApi> {
    /**
     * Must be assigned before get() is called; a provider yielding anything other than a Network
     * makes the cast throw ClassCastException.
     */
    public Provider networkProvider;

    @Override
    public UserAppConfigApi get() {
        return providesUserConfigApi((Network) networkProvider.get());
    }

    /**
     * Callable without a factory instance; checkNotNullFromProvides throws if ApiModule returns
     * null.
     */
    public static UserAppConfigApi providesUserConfigApi(Network network) {
        return (UserAppConfigApi) Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providesUserConfigApi(network));
    }
}
