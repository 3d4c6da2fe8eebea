/*
 * Registers an injection call on the activity's context-available callback, so RefuseActivity's
 * fields are filled from inside ComponentActivity's onCreate. The ActivityComponentManager is
 * created lazily under a lock and also provides the SavedStateHandleHolder. onCreate sets that
 * holder up after super, and onDestroy clears it. The default view-model factory is replaced by
 * Hilt's, with the superclass factory as fallback.
 */
package com.dormelin.ixdarix.feature.question.ui.reply.refuse;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dormelin.ixdarix.core.designsystem.app.DesignSystemActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that builds RefuseActivity's component and injects it before onCreate's body runs.
 */
public abstract class Hilt_RefuseActivity extends DesignSystemActivity implements GeneratedComponentManagerHolder {
  /**
   * Stays null when the application is not a component holder; onDestroy checks for that.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so the component's inject runs once per activity instance.
   */
  private boolean injected = false;

  Hilt_RefuseActivity() {
    super();
    // Registered in the constructor because the listener must be in place before
    // ComponentActivity.onCreate reports the context as available.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Skipped when the Application does not implement GeneratedComponentManager, which leaves
    // savedStateHandleHolder null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are set only while the holder reports itself invalid, so a holder that is already
      // set up keeps what it has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which point the context listener has already injected the
    // activity.
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    // The holder is cleared after super.onDestroy; the null check covers the case where
    // initSavedStateHandleHolder did no setup.
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Double-checked creation: the volatile field plus a second check under componentManagerLock
   * make createComponentManager run once.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // A second call, for example from a subclass, returns without injecting again.
    if (!injected) {
      injected = true;
      ((RefuseActivity_GeneratedInjector) this.generatedComponent()).inject(UnsafeCasts.<RefuseActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
