/*
 * Base for EvaluateActivity that ties Hilt injection to the activity lifecycle. The constructor
 * registers a context listener, so inject runs once when a context becomes available, using a
 * component that componentManager builds lazily. onCreate hands the saved-state handle holder its
 * creation extras and onDestroy clears it, both only when the application itself holds a Hilt
 * component.
 */
package com.dormelin.ixdarix.ui.sound.evaluate;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dormelin.ixdarix.ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_EvaluateActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile together with the double-checked lock in componentManager yields a single
     * ActivityComponentManager even when several threads ask at once.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Guards inject so members are injected only once, even if the context listener fires again.
     */
    public boolean injected = false;

    public Hilt_EvaluateActivity() {
        super();
        registerContextListener();
    }

    private void initComponent() {
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager && componentManager().getSavedStateHandleHolder().isInvalid()) {
          componentManager().getSavedStateHandleHolder().setExtras(getDefaultViewModelCreationExtras());
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the ActivityComponentManager for this activity.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((EvaluateActivity_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so ViewModels for this activity can come from Hilt, with
        // the superclass factory as the fallback.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same application check as in initComponent keeps clear from running when no holder
        // was set up.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
          componentManager().getSavedStateHandleHolder().clear();
        }
    }
}
