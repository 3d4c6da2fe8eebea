/*
 * Base activity that connects DeckListActivity to its activity component. The constructor
 * registers a context listener so injection runs when the context becomes available, ahead of
 * subclass code that follows super.onCreate. A lazily built ActivityComponentManager supplies the
 * component, and inject casts it to DeckListActivity_GeneratedInjector.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.dormelin.ixdarix.core.designsystem.app.DesignSystemActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DeckListActivity extends DesignSystemActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_DeckListActivity() {
    super();
    // Registered in the constructor so the listener is in place before the activity's context
    // becomes available.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void ensureComponentCreated() {
    // Asking for the component builds it on first use; the result is discarded.
    componentManager().generatedComponent();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Volatile read first, then a recheck under the lock, so concurrent first calls still create
   * only one manager.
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

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Forces the component to exist after onCreate; if injection already ran from the context
    // listener, this only returns the existing component.
    ensureComponentCreated();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    componentManager().generatedComponent();
  }

  public void inject() {
    // Keeps members from being injected twice if the context listener fires again.
    if (!injected) {
      injected = true;
      ((DeckListActivity_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }
}
