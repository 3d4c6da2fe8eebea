/*
 * Hooks the four-seasons dialog fragment into Hilt. Attaching wraps the host context, then injects
 * the dialog once through a lazily created FragmentComponentManager. getContext returns that
 * wrapper, the inflater is cloned with a wrapper bound to this fragment, and view models go
 * through Hilt's fragment factory. Both onAttach overloads call super first, because
 * ensureComponentManager reads super.getContext().
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.fourseasons;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dormelin.ixdarix.core.designsystem.app.EmptyDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FourSeasonsAvailableStateDialogFragment extends EmptyDialogFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  /**
   * Takes the value of isFragmentGetContextFixDisabled. When it is false and the underlying
   * context is null, getContext returns null instead of the stale wrapper.
   */
  public boolean contextFixEnabled = false;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Creates the wrapper and reads the flag only on the first call. After that, both stay fixed for
   * this instance.
   */
  private void ensureComponentManager() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the generated {@link FragmentComponentManager}
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets readers skip the lock once it is set, and
    // the inner check prevents a second manager when two threads race past the first check.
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
   * Creates a new component manager. This method can be overridden by other classes to change the behavior of
   * {@link #componentManager()}.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    // The flag ensures that a second onAttach overload running for the same attach does not inject
    // the fields again.
    if (!injected) {
      injected = true;
      ((FourSeasonsAvailableStateDialogFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws with this message if the existing wrapper belongs to a different activity, for
    // example when a retained fragment is attached to a new activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    ensureComponentManager();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // The clone keeps the original inflater's settings but uses a context wrapper bound to this
    // fragment for the views it inflates.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }
}
