/*
 * Base class for AstroDiceActivity that connects it to Hilt's activity component. The constructor
 * registers a context-available listener that injects the activity. onCreate then prepares the
 * saved-state holder, onDestroy clears it, and getDefaultViewModelProviderFactory sends ViewModel
 * creation through Hilt's factory. All these paths share one component manager that is created on
 * first use.
 */
package com.dormelin.ixdarix.ui.astrodice;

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

public abstract class Hilt_AstroDiceActivity extends DesignSystemActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile so that a manager assigned inside the lock is seen fully by threads that read it
   * outside the lock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_AstroDiceActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private void setUpComponent() {
    SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // Extras are set only while the holder is invalid, so a holder that is already valid keeps the
    // extras it has.
    if (savedStateHandleHolder.isInvalid()) savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager componentManager() {
    // The second null check inside the lock stops two threads that both saw null from creating two
    // managers.
    if (componentManager == null) {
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
    setUpComponent();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    componentManager().getSavedStateHandleHolder().clear();
  }

  public void injectActivity() {
    // The flag makes injection run only once, even if the context-available callback fires again.
    if (injected) {
      return;
    }
    injected = true;
    ((AstroDiceActivity_GeneratedInjector) generatedComponent()).inject((AstroDiceActivity) UnsafeCasts.unsafeCast(this));
  }
}
