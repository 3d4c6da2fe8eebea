/*
 * Base fragment that connects TarotTypeFragment to Hilt's fragment component. Attaching creates a
 * context wrapper and then injects the fragment, with a guard so injection runs once. The
 * component manager is created lazily under a lock. getContext, the layout inflater and the
 * default ViewModel factory all resolve through the wrapper and component. The wrapper, manager
 * and injected flag are shared state, and the wrapper must exist before inject runs.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.type;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TarotTypeFragment extends Fragment implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  /**
   * When true, getContext returns the wrapper even once the base context is gone.
   */
  public boolean usesContextFix = false;

  /**
   * Volatile so the double-checked locking in componentManager gives other threads a fully built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards against double injection, because both onAttach overloads call inject.
   */
  public boolean injected = false;

  private void initComponentContext() {
    // The first wrapper is kept for good. onAttach(Activity) therefore checks that it belongs to
    // the activity now attaching.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      usesContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked under the lock so two threads that both saw null create only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // Returns null when the base context is null and the flag is false; otherwise the wrapper is
    // built on demand.
    if (super.getContext() == null && !usesContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Set before the inject call, so a nested call during injection returns at once.
      injected = true;
      ((TarotTypeFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Throws when a wrapper already exists for a different activity, meaning the instance was
    // reattached elsewhere.
    Preconditions.checkState(
            wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }
}
