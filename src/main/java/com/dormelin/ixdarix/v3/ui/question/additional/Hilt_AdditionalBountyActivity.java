/*
 * Sits between BaseActivity and AdditionalBountyActivity and owns the activity's Hilt component
 * manager. The constructor registers a context-available listener that calls inject. inject builds
 * the component lazily through componentManager and casts it to the generated injector. onCreate
 * and onDestroy fill and clear the saved-state handle holder, and the default view model factory
 * is routed through Hilt.
 */
package com.dormelin.ixdarix.v3.ui.question.additional;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dormelin.ixdarix.ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for the add-bounty screen that creates the Hilt activity component and injects
 * AdditionalBountyActivity's fields before subclass code uses them.
 */
abstract class Hilt_AdditionalBountyActivity extends BaseActivity
    implements GeneratedComponentManagerHolder {

  /**
   * Built lazily on the first componentManager call. It is volatile so a value written under the
   * lock is seen by threads that read it without locking.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  /**
   * Guards only the creation of componentManager. It is never used for anything else.
   */
  public final Object lock = new Object();

  /**
   * Set before the injector call, so a nested or repeated inject does nothing.
   */
  public boolean injected = false;

  public Hilt_AdditionalBountyActivity() {
    super();
    // Registering here makes injection run when a context becomes available, ahead of onCreate in
    // the subclass.
    _initHiltInternal();
  }

  /**
   * Private and called only from the constructor, so the listener is registered once per instance.
   */
  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager
      componentManager() {
    // Double-checked creation: the volatile field plus the lock make sure only one component
    // manager is ever built, even if two threads race.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Factory for the manager. Because of the double check in componentManager, it runs at most once
   * per activity.
   */
  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  /**
   * Every call goes through componentManager, so the first call creates the component.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    // The flag stops a second injection if the listener fires again or inject is called by hand.
    if (!injected) {
      injected = true;
      ((AdditionalBountyActivity_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<AdditionalBountyActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt view models can be created for this activity; the super
    // factory is the fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Calls super first, so the component manager's setup step runs after the base activity has
    // been created.
    super.onCreate(savedInstanceState);
    initializeHilt();
  }

  private void initializeHilt() {
    // Both conditions must hold: the application must be a generated component manager, and the
    // holder must report itself invalid. Otherwise the extras are left alone.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager && componentManager().getSavedStateHandleHolder().isInvalid()) {
      componentManager().getSavedStateHandleHolder().setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Runs after super.onDestroy so the component manager's teardown happens last.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      // Uses the same application check as initializeHilt, so clearing is skipped whenever setup
      // was skipped for that reason.
      componentManager().getSavedStateHandleHolder().clear();
    }
  }
}
