/*
 * Gives the web activity Hilt support: it lazily builds one component manager, injects the
 * activity's members once when its context becomes available, and sends ViewModel creation through
 * Hilt's factory. Injection happens inside super.onCreate, before the saved-state holder is
 * primed, and the holder is cleared in onDestroy.
 */
package com.dormelin.ixdarix.feature.web.ui.web;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** A {@link WebActivity}. */
public abstract class Hilt_WebActivity extends BaseWebActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked read in componentManager sees a fully built manager from any
   * thread.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Guards injectMembers so that a repeated context callback does not inject a second time.
   */
  public boolean injected = false;

  /** Creates a Hilt-enabled {@link WebActivity}. */
  public Hilt_WebActivity() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
    // Registered in the constructor so the listener is already in place when onCreate sends the
    // context-available event.
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(@NonNull Context context) {
            injectMembers();
          }
        });
  }

  private void initComponentManager() {
    SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // Extras are set only when the holder reports itself invalid; they come from this activity's
    // default ViewModel creation extras.
    if (savedStateHandleHolder.isInvalid()) savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initComponentManager();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    componentManager().getSavedStateHandleHolder().clear();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /** Returns the {@link ActivityComponentManager} for this {@link WebActivity}. */
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the unlocked check skips the lock once the manager exists, and the
    // locked check stops two threads from each creating one.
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
   * Creates the {@link ActivityComponentManager} that is cached in #componentManager(). You can
   * override this method to provide a custom {@link ActivityComponentManager}, though care must be
   * taken to ensure that the provider, or one of its parents, implements GeneratedComponentManager.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void injectMembers() {
    if (!injected) {
      injected = true;
      ((WebActivity_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt can create injected ViewModels, while other ViewModels
    // still fall back to the wrapped factory.
    return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
  }
}
