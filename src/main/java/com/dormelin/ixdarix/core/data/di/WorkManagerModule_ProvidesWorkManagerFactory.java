/*
 * Supplies a WorkManager built from an Android Context: get() reads contextProvider, casts the
 * value to Context and passes it to providesWorkManager, which asks WorkManagerModule for the
 * instance.
 */
package com.dormelin.ixdarix.core.data.di;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class WorkManagerModule_ProvidesWorkManagerFactory implements Factory<WorkManager> {
    /**
     * Must be set before get(); its untyped value is cast to Context.
     */
    public Provider contextProvider;

    @Override
    public WorkManager get() {
        return providesWorkManager((Context) contextProvider.get());
    }

    /**
     * Rejects a null from WorkManagerModule through checkNotNullFromProvides.
     */
    public static WorkManager providesWorkManager(Context context) {
        return (WorkManager) Preconditions.checkNotNullFromProvides(WorkManagerModule.INSTANCE.providesWorkManager(context));
    }
}
