/*
 * Sets up dependency injection for WithdrawalsActivity through a lazily created
 * ActivityComponentManager. The constructor registers a context-available listener that injects
 * the activity, and the injected flag makes that happen once. componentManager() builds the
 * manager at most once using double-checked locking. onCreate gives the saved-state holder the
 * default creation extras when it is invalid, and onDestroy clears the holder. The default
 * ViewModel factory is wrapped by DefaultViewModelFactories around the superclass factory.
 */
package com.dormelin.ixdarix.ui.wallet;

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
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_WithdrawalsActivity extends BaseActivity implements GeneratedComponentManagerHolder {

  /**
   * volatile together with componentLock makes sure only one manager is created and that other
   * threads see it fully built.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  public Hilt_WithdrawalsActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        // Injection happens here, when the context becomes available, so injected fields are set
        // by the time onCreate runs.
        injectActivity();
      }
    });
  }

  @NonNull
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

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void injectActivity() {
    // The flag makes repeated context-available callbacks inject only once.
    if (injected) {
      return;
    }
    injected = true;
    ((WithdrawalsActivity_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<WithdrawalsActivity>unsafeCast(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle bundle) {
    super.onCreate(bundle);
    initInjection();
  }

  private void initInjection() {
    SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // Extras are supplied only when the holder reports itself invalid; a holder that is already
    // valid is left untouched.
    if (savedStateHandleHolder.isInvalid()) savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
  }

  @Override
  @CallSuper
  public void onDestroy() {
    super.onDestroy();
    // The holder is cleared after super.onDestroy, so anything still running during the
    // superclass's destroy can still reach it.
    componentManager().getSavedStateHandleHolder().clear();
  }
}
