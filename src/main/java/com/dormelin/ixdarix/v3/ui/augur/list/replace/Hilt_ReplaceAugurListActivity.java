/*
 * Base activity through which Hilt injects ReplaceAugurListActivity. The constructor registers a
 * listener that injects once a context exists. Injection goes through the component reached by
 * componentManager, which is built once, on first use, and then shared by every caller. onCreate
 * passes view-model creation extras to the saved-state holder and onDestroy clears that holder,
 * both only when the application holds a Hilt component.
 */
package com.dormelin.ixdarix.v3.ui.augur.list.replace;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.dormelin.ixdarix.ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that Hilt uses to inject ReplaceAugurListActivity. The subclass extends this class
 * instead of BaseActivity directly.
 */
abstract class Hilt_ReplaceAugurListActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Null until componentManager first builds it, so code that reads the field directly may see
     * null.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Guards injectActivity so that later calls do nothing.
     */
    public boolean injected = false;

    public Hilt_ReplaceAugurListActivity() {
        super();
        // Inject as soon as a context is available.
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                injectActivity();
            }
        }
        );
    }

    private void initComponentManager() {
        // Extras are set only while the holder is invalid, and only after super.onCreate has run.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager && componentManager().getSavedStateHandleHolder().isInvalid()) {
          componentManager().getSavedStateHandleHolder().setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @NonNull
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @NonNull
    public final ActivityComponentManager componentManager() {
        // This is double-checked locking. The volatile field lets the unlocked read see a fully
        // built manager, and the lock ensures only one manager is ever created.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Builds the manager for this activity; componentManager calls it at most once per activity.
     */
    @NonNull
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Hilt Injection
     */
    public void injectActivity() {
        // The flag is set before injecting, so a repeated or re-entrant call never injects twice.
        if (!injected) {
            injected = true;
            ((ReplaceAugurListActivity_GeneratedInjector) generatedComponent())
                    .inject(UnsafeCasts.<ReplaceAugurListActivity>unsafeCast(this));
        }
    }

    @CallSuper
    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models can be created. Anything else falls back
        // to the superclass factory.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponentManager();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, and only under the same Hilt-application check that
        // initComponentManager uses.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
          componentManager().getSavedStateHandleHolder().clear();
        }
    }
}
