/*
 * Base class that connects a CoinAuditDialogFragment to Hilt's fragment component while keeping
 * BaseDialogFragment's behavior. On attach it builds a context wrapper once and injects the
 * fragment once, taking the component from a FragmentComponentManager that is created lazily under
 * a lock. getContext and onGetLayoutInflater hand out wrapped contexts so that lookups through
 * them reach this component. The cached wrapper and the injected flag survive later attaches.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.audit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.dormelin.ixdarix.ui.BaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CoinAuditDialogFragment extends BaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * componentManager reads this field outside the lock, so volatile makes sure another thread sees
   * a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set only when the wrapper is first built; while it is false, getContext returns null whenever
   * the fragment itself has no context.
   */
  public boolean contextGetFixed = false;

  public ContextWrapper componentContext;

  public boolean injected = false;

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextGetFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Returns the component manager that holds the generated component for this class and can be used
   * to find hierarchically higher generated components.
   *
   * <p>This is typically used to get a Dagger Component cast to its specific type, e.g., {@code
   * ((MyComponent) componentManager().generatedComponent()).foo())}.
   */
  @SuppressWarnings("UnusedDeclaration")
  public final FragmentComponentManager componentManager() {
    // The unlocked check skips the lock once the manager exists, and the second check stops two
    // threads that both saw null from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @SuppressWarnings("UnusedDeclaration")
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Attaching again to a different activity fails here, because the cached wrapper would still
    // point at the first activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a wrapper of its own context, so views inflated through it can
    // reach this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Before the first attach the flag is still false, so this returns null instead of wrapping a
    // null context.
    if (super.getContext() == null && !contextGetFixed) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  /**
   * Wraps the default factory so that Hilt view models can be created for this fragment.
   */
  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // Both onAttach overloads call inject and can both run for one attach; setting the flag first
    // turns any later call into a no-op.
    if (!injected) {
      injected = true;
      ((CoinAuditDialogFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }
}
