/*
 * Supplies the application-wide CoroutineScope to the dependency graph: get() pulls a
 * CoroutineDispatcher from dispatcherProvider and passes it to the static provideApplicationScope,
 * which asks CoroutineScopesModule for the scope.
 */
package com.dormelin.ixdarix.core.coroutines.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class CoroutineScopesModule_ProvidesApplicationScopeFactory implements Factory<CoroutineScope> {
    /**
     * Must be set before get() is called; its untyped result is cast to CoroutineDispatcher, so a
     * provider of another type fails with ClassCastException.
     */
    public Provider dispatcherProvider;

    @Override
    public CoroutineScope get() {
        return provideApplicationScope((CoroutineDispatcher) dispatcherProvider.get());
    }

    /**
     * Callable without a factory instance; checkNotNullFromProvides throws if the module returns
     * null.
     */
    public static CoroutineScope provideApplicationScope(CoroutineDispatcher dispatcher) {
        return (CoroutineScope) Preconditions.checkNotNullFromProvides(CoroutineScopesModule.INSTANCE.provideApplicationScope(dispatcher));
    }
}
