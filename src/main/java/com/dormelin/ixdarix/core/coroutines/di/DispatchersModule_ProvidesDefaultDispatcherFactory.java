/*
 * Hands out the default CoroutineDispatcher: get() forwards to the static
 * provideDefaultDispatcher, which asks DispatchersModule for it and rejects a null result through
 * checkNotNullFromProvides.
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
public final class DispatchersModule_ProvidesDefaultDispatcherFactory implements Factory<CoroutineDispatcher> {

    @Override
    public CoroutineDispatcher get() {
        return provideDefaultDispatcher();
    }

    /**
     * The factory has no fields, so one shared instance serves every caller; the JVM builds it on
     * first access to this holder class.
     */
    public static final class InstanceHolder {
        public static final DispatchersModule_ProvidesDefaultDispatcherFactory INSTANCE = new DispatchersModule_ProvidesDefaultDispatcherFactory();
    }

    public static CoroutineDispatcher provideDefaultDispatcher() {
        return (CoroutineDispatcher) Preconditions.checkNotNullFromProvides(DispatchersModule.INSTANCE.provideDefaultDispatcher());
    }
}
