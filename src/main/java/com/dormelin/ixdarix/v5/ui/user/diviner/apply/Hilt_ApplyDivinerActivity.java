/*
 * Base activity that ties Hilt injection to ApplyDivinerActivity's lifecycle. The constructor
 * registers a context-available listener, so inject runs once the activity has a context. inject
 * reaches the component through componentManager, which creates the manager lazily under a lock.
 * onCreate passes default view-model creation extras to the saved-state holder when that holder is
 * invalid, and onDestroy clears the holder. Both steps run only when the application itself is a
 * component manager.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dormelin.ixdarix.ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ApplyDivinerActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the unlocked null check in componentManager never sees a half-built manager. It
   * stays null until the first call.
   */
  public volatile ActivityComponentManager componentManager;

  /**
   * This dedicated lock object keeps manager creation separate from any locking done on the
   * activity itself.
   */
  public final Object componentManagerLock = new Object();

  // Double-checked locking so the manager is created only once.
  public final ActivityComponentManager componentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  /**
   * componentManager calls this at most once per activity. A subclass may override it to supply a
   * different manager.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Set before the injector call. Repeated context callbacks therefore do nothing, and a failed
   * injection is not retried.
   */
  public boolean injected = false;

  public void inject() {
    if (!injected) {
      injected = true;
      ((ApplyDivinerActivity_GeneratedInjector) this.generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    // Every call goes through componentManager, so the first caller here creates the manager.
    return this.componentManager().generatedComponent();
  }

  private void notifyCreate() {
    // Acts only when the application is a component manager and the holder reports itself invalid,
    // so valid extras are never overwritten.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager && componentManager().getSavedStateHandleHolder().isInvalid()) {  componentManager().getSavedStateHandleHolder().setExtras(getDefaultViewModelCreationExtras());}
  }

  public Hilt_ApplyDivinerActivity() {
    // Registering in the constructor puts the listener in place before any context is delivered to
    // the activity.
    registerContextListener();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the platform default factory so Hilt view models are built through the component,
    // while other view models fall back to the default.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the activity is fully created before its creation extras are
    // read.
    notifyCreate();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Uses the same application check as notifyCreate, and runs after super.onDestroy.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {  componentManager().getSavedStateHandleHolder().clear();}
  }

  // Injects dependencies as soon as a context becomes available.
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_ApplyDivinerActivity.this.inject();
      }
    });
  }
}
