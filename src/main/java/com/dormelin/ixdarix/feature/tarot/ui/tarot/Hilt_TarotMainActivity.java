/*
 * Base activity that runs Hilt field injection for TarotMainActivity. The constructor registers a
 * context-available listener, and when that listener fires, injectMembers gets the activity
 * component from a lazily built ActivityComponentManager. It casts that component to
 * TarotMainActivity_GeneratedInjector and passes the activity to its inject method. The manager is
 * created once under a lock and is shared by generatedComponent, onCreate and onDestroy. The
 * default ViewModel factory is wrapped so that Hilt-bound view models can be created for this
 * activity.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TarotMainActivity extends TarotTypesActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that the unlocked null check in componentManager sees a fully constructed
     * manager published by another thread.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set to true before the injector is called, so injectMembers injects at most once even if the
     * context listener fires again.
     */
    public boolean injected = false;

    public Hilt_TarotMainActivity() {
        super();
        // Registered in the constructor so that injection is wired up before any lifecycle
        // callback can run.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectMembers();
                    }
                });
    }

    private void ensureComponentManager() {
        componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two separate managers.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void injectMembers() {
        if (!injected) {
            injected = true;
            ((TarotMainActivity_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<TarotMainActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate so that the component exists once the activity has been
        // created.
        ensureComponentManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        componentManager().generatedComponent();
    }
}
