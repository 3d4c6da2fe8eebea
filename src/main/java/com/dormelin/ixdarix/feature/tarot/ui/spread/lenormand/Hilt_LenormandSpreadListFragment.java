/*
 * Base class that connects the Lenormand spread list fragment to its Hilt component. On attach it
 * wraps the host context so it is tied to the fragment's component, then injects the fragment's
 * members once, by casting that component to LenormandSpreadListFragment_GeneratedInjector. The
 * component manager is created lazily under componentLock. getContext, the layout inflater and the
 * default ViewModel factory all go through it, so views and view models share one component.
 * componentContext, needsContextFix and injected are state set during onAttach and read
 * afterwards.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.lenormand;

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

public abstract class Hilt_LenormandSpreadListFragment extends DesignSystemFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  public boolean needsContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked locking: the volatile field is read without the lock on the fast path, and the
   * second null check inside the lock stops two threads from each creating a manager.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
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

  /**
   * The wrapper is built only once. needsContextFix is read from the same host context, so
   * getContext can later decide whether to keep handing out this wrapper.
   */
  private void ensureContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // After detach the base context is null, and null is returned as a plain Fragment would. The
    // exception is when needsContextFix was set at attach, in which case the earlier wrapper is
    // returned instead.
    if (super.getContext() == null && !needsContextFix) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a component-aware wrapper, so views inflated for this fragment
    // resolve injection through the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeated attach is accepted only from the same activity the existing wrapper points at,
    // because ensureContext never rebuilds the wrapper and it would stay bound to the first
    // activity.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so the two onAttach overloads, which can both run for
      // one attach, inject only once.
      injected = true;
      ((LenormandSpreadListFragment_GeneratedInjector) this.generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }
}
