/*
 * Base class that connects FunctionOptionsFragment to Hilt. On attach it wraps the host context
 * once, then injects the fragment through a lazily built FragmentComponentManager whose component
 * is cast to FunctionOptionsFragment_GeneratedInjector. getContext returns the wrapper, the layout
 * inflater is cloned onto a wrapper for this fragment, and ViewModels come through Hilt's fragment
 * factory. The wrapper and the injected flag are set once and never cleared, so repeated attaches
 * reuse them.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.options;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dormelin.ixdarix.core.designsystem.app.DesignSystemFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FunctionOptionsFragment extends DesignSystemFragment implements GeneratedComponentManagerHolder {
  /**
   * Built from the base context by the first initializeContext call and returned by every later
   * getContext call.
   */
  public ContextWrapper contextWrapper;

  /**
   * Stores what FragmentGetContextFix.isFragmentGetContextFixDisabled reported for the base
   * context. getContext reads it to decide whether a missing base context yields null.
   */
  public boolean contextFixEnabled = false;

  /**
   * Volatile, so a thread that skips the lock in componentManager() still sees a fully constructed
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Raised before inject runs, which makes every later call to inject return at once.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrappedContext = contextWrapper;
    // Fails if a wrapper from an earlier attach belongs to a different activity. On the first
    // attach the wrapper is null, so the check passes.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeContext();
    inject();
  }

  @Override
  public Context getContext() {
    // A null base context gives null unless contextFixEnabled is true. Otherwise the wrapper is
    // created if needed and returned instead of the base context.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }

    initializeContext();

    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the returned inflater receive a context wrapped for this fragment,
    // not the bare one from the superclass.
    LayoutInflater cloneInContext = layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));

    return cloneInContext;
  }

  private void initializeContext() {
    // Guards the body so both fields are assigned only on the first call.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Gets the FragmentComponentManager which provides Hilt Components scoped to this Fragment.
   * The manager is created on first use by the {@link #createComponentManager()} method.
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The lock is taken only while the manager is null, and the inner
    // check keeps two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }

    return componentManager;
  }

  /**
   * Creates the FragmentComponentManager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    // Both onAttach overloads reach this method; only the first call injects.
    if (injected) {
      return;
    }

    injected = true;
    ((FunctionOptionsFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory is given the superclass default factory along with this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
