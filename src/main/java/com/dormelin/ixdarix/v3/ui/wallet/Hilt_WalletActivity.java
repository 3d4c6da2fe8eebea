/*
 * Base for WalletActivity that connects it to an activity-scoped Hilt component. The constructor
 * registers a context-available listener, so inject runs once during super.onCreate and fills the
 * subclass's fields before createComponent runs. The component manager is built lazily and shared
 * by inject, generatedComponent and the lifecycle hooks. onCreate seeds its saved-state holder
 * with view model creation extras, and onDestroy clears the holder.
 */
package com.dormelin.ixdarix.v3.ui.wallet;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dormelin.ixdarix.core.designsystem.app.DesignSystemActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WalletActivity extends DesignSystemActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked null check in componentManager sees a fully built manager that
   * another thread published.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public void inject() {
    // The flag makes later calls, such as a second context-available callback, skip injection.
    if (!injected) {
      injected = true;
      ((WalletActivity_GeneratedInjector) generatedComponent()).inject((WalletActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  public boolean injected = false;

  private void addInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public Hilt_WalletActivity() {
    super();
    addInjectionListener();
  }

  private void createComponent() {
    SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // Extras are set only while the holder is invalid, so a holder that already has them keeps
    // them.
    if (savedStateHandleHolder.isInvalid()) savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Sends view model creation through Hilt's activity factory, with the inherited factory as the
    // fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // Double-checked locking: only the first caller creates the manager, and later calls return
      // it without taking the lock.
      synchronized (componentManagerLock) {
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
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    createComponent();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    componentManager().getSavedStateHandleHolder().clear();
  }
}
