/*
 * Lets Hilt inject SkinApplyDialogFragment on top of EmptyDialogFragment. On attach it wraps the
 * host context once and injects through a fragment component that is created on first request and
 * then reused. getContext and the layout inflater hand out contexts bound to this fragment. The
 * Activity overload of onAttach refuses reattachment under a different activity.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin.apply;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.dormelin.ixdarix.core.designsystem.app.EmptyDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SkinApplyDialogFragment extends EmptyDialogFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  public boolean contextFixApplied = false;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @NonNull
  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The volatile field lets readers skip the lock after setup, and the
    // inner check keeps racing threads from creating two managers.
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

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The Context overload also leads into the Activity overload, so these steps may run twice.
    // The wrapper null check and the injected flag turn the repeat into a no-op.
    ensureComponentContext();
    inject();
  }

  /**
   * Injects this fragment through its generated entry point, only once.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((SkinApplyDialogFragment_GeneratedInjector) generatedComponent()).inject((SkinApplyDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  private void ensureComponentContext() {
    // Wraps the base context only on first use. The flag is captured from that same context at
    // that moment and is not refreshed later.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @CallSuper
  public Context getContext() {
    // Gives null while no host is attached. If the flag saved when wrapping is true, the cached
    // wrapper is still returned after detach.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Re-clones the inflater with a wrapper tied to this fragment, so dialog views inflated here
    // can reach fragment-scoped bindings.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The activity parameter has been deprecated but is the same instance as getContext().
    // In case the fragment is reused, we must check that the cached outer context did not
    // come from a different activity.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be reta"
            + "ined.");
    ensureComponentContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
