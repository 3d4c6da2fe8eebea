/*
 * Hands out the IO CoroutineDispatcher: get() forwards to the static provideIODispatcher, which
 * asks DispatchersModule for it and rejects a null result through checkNotNullFromProvides.
 */
package com.dormelin.ixdarix.core.coroutines.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class DispatchersModule_ProvidesIODispatcherFactory implements Factory<CoroutineDispatcher> {

    @Override
    public CoroutineDispatcher get() {
        return provideIODispatcher();
    }

    /**
     * The factory keeps no state, so this single instance can be reused; it is created when the
     * holder class is first touched.
     */
    public static final class InstanceHolder {
        public static final DispatchersModule_ProvidesIODispatcherFactory INSTANCE = new DispatchersModule_ProvidesIODispatcherFactory();
    }

    public static CoroutineDispatcher provideIODispatcher() {
        return (CoroutineDispatcher) Preconditions.checkNotNullFromProvides(DispatchersModule.INSTANCE.provideIODispatcher());
    }
}
