/*
 * Connects the skin category fragment to Hilt: one FragmentComponentManager, built lazily under
 * componentLock, owns the fragment component, and onAttach injects the fragment from it.
 * getContext, onGetLayoutInflater and the default view model factory all hand out wrappers that
 * can reach that component. Injection needs an attached host context, and the injected flag keeps
 * later attach calls from injecting again.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin.category;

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

public abstract class Hilt_SkinCategoryFragment extends DesignSystemFragment
    implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;
  /**
   * volatile so that a manager assigned inside the lock is seen fully built by threads that read
   * it without locking.
   */
  public volatile FragmentComponentManager componentManager;
  public boolean contextFixEnabled = false;
  public final Object componentLock = new Object();
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Creates the {@link FragmentComponentManager} that {@link #getComponentManager} caches.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Returns the cached {@link FragmentComponentManager} instance, creating one if needed using
   * {@link #createComponentManager()}.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked again inside the lock because another thread may have created the manager after
        // the unlocked check.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public Context getContext() {
    // Once super.getContext() is null, as before attach or after detach, this returns null unless
    // contextFixEnabled already holds true, in which case the cached wrapper comes back.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  /**
   * Lazily creates the {@link ContextWrapper} returned by {@link #getContext}.
   */
  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is computed only once, alongside the wrapper, from the first host context.
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A wrapper left from an earlier attach must belong to this same activity, so one wrapper is
    // never carried across activities.
    Preconditions.checkState(
        wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  public void inject() {
    // Set before the component call, so onAttach(Activity) and onAttach(Context), which may both
    // run for one attach, inject only once.
    if (!injected) {
      injected = true;
      ((SkinCategoryFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
