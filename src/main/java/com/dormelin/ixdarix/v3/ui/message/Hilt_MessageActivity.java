/*
 * Base class that sets up dependency injection for MessageActivity. The constructor registers a
 * context-available listener that calls inject(). inject() gets the activity component from a
 * lazily created ActivityComponentManager and injects this instance. The component manager's
 * saved-state handle holder gets creation extras in onCreate and is cleared in onDestroy.
 */
package com.dormelin.ixdarix.v3.ui.message;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dormelin.ixdarix.ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MessageActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile so that a thread which skips the lock in componentManager() still sees a fully built
   * manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object lock = new Object();

  /**
   * Set before injecting, so inject() does its work at most once per activity instance.
   */
  public boolean injected = false;

  public Hilt_MessageActivity() {
    registerInjectListener();
  }

  private void injectIfNeeded() {
    // Extras are handed over only when the application is itself a component holder and the holder
    // reports invalid, and only after super.onCreate has run.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager && componentManager().getSavedStateHandleHolder().isInvalid()) {
      componentManager().getSavedStateHandleHolder().setExtras(getDefaultViewModelCreationExtras());
    }
  }

  private void registerInjectListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            Hilt_MessageActivity.this.inject();
          }
        });
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        // The second check under the lock stops two threads that both saw null from creating two
        // managers.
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

  public void inject() {
    if (!injected) {
      injected = true;
      ((MessageActivity_GeneratedInjector) generatedComponent())
          .inject((MessageActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory wraps the superclass factory, which stays the fallback for
    // ViewModels it does not build itself.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle arg0) {
    super.onCreate(arg0);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      componentManager().getSavedStateHandleHolder().clear();
    }
  }
}
