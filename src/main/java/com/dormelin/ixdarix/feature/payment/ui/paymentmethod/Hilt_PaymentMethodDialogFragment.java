/*
 * Gives PaymentMethodDialogFragment its Hilt fragment component and field injection. On attach it
 * wraps the host context, creates the FragmentComponentManager lazily and injects the subclass
 * once. getContext and onGetLayoutInflater then hand out wrappers tied to that component, and the
 * default view-model factory is replaced by Hilt's. The manager is created under a lock and the
 * injected flag guards inject, so attach must come before injection and view inflation.
 */
package com.dormelin.ixdarix.feature.payment.ui.paymentmethod;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dormelin.ixdarix.core.designsystem.app.DesignSystemBottomFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class for {@link PaymentMethodDialogFragment}.
 */
public abstract class Hilt_PaymentMethodDialogFragment extends DesignSystemBottomFragment
    implements GeneratedComponentManagerHolder {
  /**
   * Wrapper around the host context, built once by initComponentContext and returned by getContext
   * from then on.
   */
  public ContextWrapper componentContext;

  /**
   * volatile so the unlocked first read in componentManager sees a manager that another thread
   * published.
   */
  public volatile FragmentComponentManager componentManager;

  public boolean contextFixEnabled = false;

  /**
   * Dedicated lock object for creating componentManager, so no outside code can hold it.
   */
  public final Object componentLock = new Object();

  /**
   * Set to true before the injector runs, so a second call to inject does nothing.
   */
  public boolean injected = false;

  /**
   * Delegates to componentManager(), so the manager is created here on first use if attach has not
   * yet done it.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host context and the fix flag unset, this returns null, as an unattached fragment
    // does.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    // Once attached, the wrapper is returned rather than the raw host context, so lookups through
    // it reach this fragment's component.
    initComponentContext();
    return componentContext;
  }

  /**
   * Creates the {@link FragmentComponentManager} that {@link #componentManager} caches.
   */
  public FragmentComponentManager createComponentManager() {
    // Overridable factory; componentManager calls it at most once per fragment.
    return new FragmentComponentManager(this);
  }

  /**
   * Returns the cached {@link FragmentComponentManager} instance, creating one if needed using
   * {@link #createComponentManager()}.
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Runs at most once, because the second null check is made while holding componentLock.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Lazily creates the {@link ContextWrapper} returned by {@link #getContext}.
   */
  private void initComponentContext() {
    if (componentContext == null) {
      // Built from super.getContext(), the host context, because calling this class's getContext
      // would re-enter this method.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is set from the first attached context only, since later calls find the wrapper
      // already built.
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach runs first so that super.getContext() is set before the wrapper is built from
    // it.
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initComponentContext, so it holds a wrapper from an earlier attach, not one
    // built by this call.
    ContextWrapper wrappedContext = componentContext;
    // Fails when a stored wrapper points at another activity, which happens only if the fragment
    // was retained and reattached.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                + " retained.");
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context tied to this fragment's component.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  /**
   * Called from both onAttach overloads. The cast holds because the fragment component implements
   * the PaymentMethodDialogFragment_GeneratedInjector entry point.
   */
  public void inject() {
    // The guard keeps injection to one run even when both onAttach overloads fire.
    if (!injected) {
      injected = true;
      ((PaymentMethodDialogFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt-provided view models resolve through this factory; the superclass default is passed in
    // as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
