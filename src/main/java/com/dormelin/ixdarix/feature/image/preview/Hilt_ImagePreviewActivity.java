/*
 * Base class for ImagePreviewActivity that injects it once its context becomes available, through
 * a lazily built Hilt component manager. The constructor registers that listener. onCreate then
 * gives the manager's saved-state holder the view-model creation extras, and onDestroy clears the
 * holder. View models are created through a factory that wraps the default one.
 */
package com.dormelin.ixdarix.feature.image.preview;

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

public abstract class Hilt_ImagePreviewActivity extends DesignSystemActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_ImagePreviewActivity() {
    // Registering in the constructor puts the listener in place before the context-available
    // callback fires during super.onCreate.
    registerContextListener();
  }

  public final void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        ((Hilt_ImagePreviewActivity) Hilt_ImagePreviewActivity.this).inject();
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initComponent();
  }

  private void initComponent() {
    SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // Extras are set only when the holder reports itself invalid; a valid holder keeps its
    // existing state.
    if (savedStateHandleHolder.isInvalid()) savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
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

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this,super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // The inner null check under the lock stops two threads that both saw null from building
          // two managers.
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
      // Set before injecting, so neither a repeated context callback nor an injection that throws
      // injects twice.
      injected = true;
      ImagePreviewActivity_GeneratedInjector injector = (ImagePreviewActivity_GeneratedInjector) generatedComponent();
      ImagePreviewActivity activity = UnsafeCasts.unsafeCast(this);
      injector.inject(activity);
    }
  }
}
